/*
 * Dagger factory that builds a MonthReportRepository from two providers, remote first and local
 * second, matching the constructor's parameter order. It keeps no instance: every get() constructs
 * a new repository and calls get() on both providers, so any sharing comes from how those
 * providers are scoped.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthReportRepository_Factory implements Factory<MonthReportRepository> {
  private final Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider;

  private final Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider;

  public MonthReportRepository_Factory(
      Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider,
      Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider) {
    // Null checks apply only with JVM assertions on; otherwise a null provider fails with a
    // NullPointerException inside get().
    assert monthReportRemoteDataSourceProvider != null;
    this.monthReportRemoteDataSourceProvider = monthReportRemoteDataSourceProvider;
    assert monthReportLocalDataSourceProvider != null;
    this.monthReportLocalDataSourceProvider = monthReportLocalDataSourceProvider;
  }

  @Override
  public MonthReportRepository get() {
    // Arguments are evaluated left to right, so the remote source is obtained before the local
    // one.
    return new MonthReportRepository(
        monthReportRemoteDataSourceProvider.get(), monthReportLocalDataSourceProvider.get());
  }

  public static Factory<MonthReportRepository> create(
      Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider,
      Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider) {
    return new MonthReportRepository_Factory(
        monthReportRemoteDataSourceProvider, monthReportLocalDataSourceProvider);
  }
}
