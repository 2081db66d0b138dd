/*
 * Builds a DefectRemoteDataSource for the injector from a Retrofit provider and a Logger provider.
 * Both providers are read again on every get call, so each result is a new instance wired with
 * whatever they supply at that moment.
 */
package com.jalnolin.common.data.defect.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class DefectRemoteDataSource_Factory implements Factory<DefectRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * The null checks are assertions, so they run only when the JVM has assertions enabled;
   * otherwise a null provider fails later, at get.
   */
  public DefectRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefectRemoteDataSource get() {
    return new DefectRemoteDataSource(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<DefectRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new DefectRemoteDataSource_Factory(retrofitProvider, loggerProvider);
  }
}
