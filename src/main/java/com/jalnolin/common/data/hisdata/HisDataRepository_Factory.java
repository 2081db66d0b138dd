/*
 * Dagger factory that builds a HisDataRepository from a Retrofit provider and a Logger provider.
 * Each get() call constructs a new repository, and with it a new service proxy; get() does no
 * caching of its own.
 */
package com.jalnolin.common.data.hisdata;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class HisDataRepository_Factory implements Factory<HisDataRepository> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Logger> loggerProvider;
  public HisDataRepository_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise null providers are stored
    // and fail later in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HisDataRepository get() {
    return new HisDataRepository(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<HisDataRepository> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new HisDataRepository_Factory(retrofitProvider, loggerProvider);
  }
}
