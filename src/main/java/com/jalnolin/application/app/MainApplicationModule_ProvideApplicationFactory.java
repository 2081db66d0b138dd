package com.jalnolin.application.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideApplicationFactory(MainApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideApplicationFactory(module);
  }
}
