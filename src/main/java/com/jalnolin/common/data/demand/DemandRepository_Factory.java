/*
 * Supplies DemandRepository instances for Dagger: each get() call pulls a Retrofit and a Logger
 * from the stored providers and builds a new repository, so any reuse depends on the providers or
 * the caller.
 */
package com.jalnolin.common.data.demand;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class DemandRepository_Factory implements Factory<DemandRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> loggerProvider;

  public DemandRepository_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider fails
    // later, in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DemandRepository get() {
    return new DemandRepository(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<DemandRepository> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new DemandRepository_Factory(retrofitProvider, loggerProvider);
  }
}
