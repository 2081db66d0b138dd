/*
 * Creates a new RealDataRepository on every get call, taking a Retrofit instance and a Logger from
 * their providers at that time. The factory itself caches nothing.
 */
package com.jalnolin.common.data.realdata;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class RealDataRepository_Factory implements Factory<RealDataRepository> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Logger> loggerProvider;

  public RealDataRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Logger> loggerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RealDataRepository get() {
    return new RealDataRepository(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<RealDataRepository> create(Provider<Retrofit> retrofitProvider,
      Provider<Logger> loggerProvider) {
    return new RealDataRepository_Factory(retrofitProvider, loggerProvider);
  }
}
