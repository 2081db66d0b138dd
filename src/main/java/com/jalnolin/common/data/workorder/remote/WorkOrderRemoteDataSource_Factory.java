/*
 * Dagger factory for WorkOrderRemoteDataSource. Each get() call pulls a Retrofit and a Logger from
 * their providers and builds a new instance, so no instance is kept between calls.
 */
package com.jalnolin.common.data.workorder.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class WorkOrderRemoteDataSource_Factory implements Factory<WorkOrderRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Logger> loggerProvider;

  public WorkOrderRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled; otherwise a
    // null provider surfaces only when get() dereferences it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkOrderRemoteDataSource get() {
    // The arguments follow the data source's constructor order, Retrofit first and then Logger.
    return new WorkOrderRemoteDataSource(retrofitProvider.get(), loggerProvider.get());
  }

  public static Factory<WorkOrderRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider, Provider<Logger> loggerProvider) {
    return new WorkOrderRemoteDataSource_Factory(retrofitProvider, loggerProvider);
  }
}
