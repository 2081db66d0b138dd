package com.jalnolin.application.app;

import com.jalnolin.common.app.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainApplicationModule_ProvideMsgServerUrlFactory implements Factory<String> {
  private final MainApplicationModule module;
  private final Provider<AppConfig> appConfigProvider;

  public MainApplicationModule_ProvideMsgServerUrlFactory(
      MainApplicationModule module, Provider<AppConfig> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideMsgServerUrl(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      MainApplicationModule module, Provider<AppConfig> appConfigProvider) {
    return new MainApplicationModule_ProvideMsgServerUrlFactory(module, appConfigProvider);
  }
}
