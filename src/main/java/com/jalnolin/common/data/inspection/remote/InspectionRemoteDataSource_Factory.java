/*
 * Dagger factory that builds InspectionRemoteDataSource from a Retrofit provider and a Logger
 * provider. create wraps the two providers, and each get call reads both and constructs a new
 * instance.
 */
package com.jalnolin.common.data.inspection.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class InspectionRemoteDataSource_Factory implements Factory<InspectionRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> mLoggerProvider;

  public InspectionRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider, Provider<Logger> mLoggerProvider) {
    // The asserts reject null providers only when JVM assertions are enabled. Otherwise a null
    // provider is stored and fails later, when get calls it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert mLoggerProvider != null;
    this.mLoggerProvider = mLoggerProvider;
  }

  @Override
  public InspectionRemoteDataSource get() {
    return new InspectionRemoteDataSource(retrofitProvider.get(), mLoggerProvider.get());
  }

  public static Factory<InspectionRemoteDataSource> create(Provider<Retrofit> retrofitProvider, Provider<Logger> mLoggerProvider) {
    return new InspectionRemoteDataSource_Factory(retrofitProvider, mLoggerProvider);
  }
}
