/*
 * Dagger factory that constructs a new MainRemoteDataSource on each get, pulling a Retrofit
 * instance, the app type and a logger from their providers.
 */
package com.jalnolin.common.data.main.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class MainRemoteDataSource_Factory implements Factory<MainRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;
  /**
   * Provides the AppType-qualified int as a boxed Integer; the constructor call unboxes it, so a
   * null value would throw NullPointerException.
   */
  private final Provider<Integer> appIdProvider;
  private final Provider<Logger> loggerProvider;

  public MainRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider, Provider<Integer> appIdProvider, Provider<Logger> loggerProvider) {  
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MainRemoteDataSource get() {  
    // Arguments must match the constructor order: Retrofit, app type, logger. Each provider is
    // consulted once per get.
    return new MainRemoteDataSource(retrofitProvider.get(), appIdProvider.get(), loggerProvider.get());
  }

  public static Factory<MainRemoteDataSource> create(Provider<Retrofit> retrofitProvider, Provider<Integer> appIdProvider, Provider<Logger> loggerProvider) {  
    return new MainRemoteDataSource_Factory(retrofitProvider, appIdProvider, loggerProvider);
  }
}
