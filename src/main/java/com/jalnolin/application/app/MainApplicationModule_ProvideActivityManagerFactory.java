/*
 * Dagger factory for the ActivityManager that calls module.provideActivityManager() on each get().
 * Any reuse of the result comes from scoping, not from this class, and a null result is turned
 * into a NullPointerException.
 */
package com.jalnolin.application.app;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideActivityManagerFactory
    implements Factory<ActivityManager> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideActivityManagerFactory(MainApplicationModule module) {
    // This check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityManager get() {
    return Preconditions.checkNotNull(
        module.provideActivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideActivityManagerFactory(module);
  }
}
