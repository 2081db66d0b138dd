/*
 * Factory for the @AppType int. Each get() boxes module.provideAppId() into an Integer, so the
 * null check can never fail for this primitive-returning provider.
 */
package com.jalnolin.application.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideAppIdFactory implements Factory<Integer> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideAppIdFactory(MainApplicationModule module) {
    // This check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.provideAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideAppIdFactory(module);
  }
}
