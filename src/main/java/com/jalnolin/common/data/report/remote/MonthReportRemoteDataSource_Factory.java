/*
 * Dagger factory that holds no instance: every get() takes a Retrofit from its provider and
 * constructs a new MonthReportRemoteDataSource, which runs retrofit.create again for its service.
 */
package com.jalnolin.common.data.report.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MonthReportRemoteDataSource_Factory implements Factory<MonthReportRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public MonthReportRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails with a
    // NullPointerException in get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MonthReportRemoteDataSource get() {
    return new MonthReportRemoteDataSource(retrofitProvider.get());
  }

  public static Factory<MonthReportRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {
    return new MonthReportRemoteDataSource_Factory(retrofitProvider);
  }
}
