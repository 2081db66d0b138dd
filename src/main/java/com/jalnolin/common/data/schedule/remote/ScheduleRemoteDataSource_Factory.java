/*
 * Dagger factory that builds a new ScheduleRemoteDataSource on each get() call, using a Retrofit
 * taken from the provider at that moment.
 */
package com.jalnolin.common.data.schedule.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScheduleRemoteDataSource_Factory implements Factory<ScheduleRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public ScheduleRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleRemoteDataSource get() {
    return new ScheduleRemoteDataSource(retrofitProvider.get());
  }

  /**
   * Static entry point the generated component uses to wrap a Retrofit provider.
   */
  public static Factory<ScheduleRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {
    return new ScheduleRemoteDataSource_Factory(retrofitProvider);
  }
}
