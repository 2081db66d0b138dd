/*
 * Supplies a Retrofit instance for Dagger by passing an AppConfig and a Logger, taken from
 * providers, to RetrofitModule.provideRetrofit on each get call. The constructor stores the module
 * and the providers, and create wraps the constructor.
 */
package com.jalnolin.common.thirdparty;

import com.jalnolin.common.app.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;
  private final Provider<AppConfig> configProvider;
  private final Provider<Logger> loggerProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module,
      Provider<AppConfig> configProvider,
      Provider<Logger> loggerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later in get.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Retrofit get() {
    // A null from provideRetrofit becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideRetrofit(configProvider.get(), loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module,
      Provider<AppConfig> configProvider,
      Provider<Logger> loggerProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, configProvider, loggerProvider);
  }
}
