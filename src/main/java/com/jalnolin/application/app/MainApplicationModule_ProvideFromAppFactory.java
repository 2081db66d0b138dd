package com.jalnolin.application.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideFromAppFactory implements Factory<String> {
  private final MainApplicationModule module;
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideFromAppFactory(
      MainApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideFromApp(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      MainApplicationModule module, Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideFromAppFactory(module, contextProvider);
  }
}
