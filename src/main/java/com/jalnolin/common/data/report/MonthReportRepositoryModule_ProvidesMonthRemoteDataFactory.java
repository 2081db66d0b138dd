/*
 * Dagger factory for the @Remote provider method: each get() fetches a remote data source from the
 * underlying provider, hands it to providesMonthRemoteData and returns the result only if it is
 * non-null. The factory itself caches nothing.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory implements Factory<MonthReportRemoteDataSource> {
  private final MonthReportRepositoryModule module;

  private final Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider;

  public MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory(
      MonthReportRepositoryModule module,
      Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider) {
    // Enforced only with assertions enabled; without them a null module or provider surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert monthReportRemoteDataSourceProvider != null;
    this.monthReportRemoteDataSourceProvider = monthReportRemoteDataSourceProvider;
  }

  @Override
  public MonthReportRemoteDataSource get() {
    return Preconditions.checkNotNull(
        module.providesMonthRemoteData(monthReportRemoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alias for the constructor with the same non-null expectations on both arguments.
   */
  public static Factory<MonthReportRemoteDataSource> create(
      MonthReportRepositoryModule module,
      Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider) {
    return new MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory(
        module, monthReportRemoteDataSourceProvider);
  }
}
