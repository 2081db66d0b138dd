/*
 * Dagger factory for the @Local provider method: get() asks the provider for a local data source,
 * passes it through the module's providesMonthLocalData and rejects a null result. The static
 * create() builds the same factory as the constructor.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthReportRepositoryModule_ProvidesMonthLocalDataFactory implements Factory<MonthReportLocalDataSource> {
  private final MonthReportRepositoryModule module;

  private final Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider;

  public MonthReportRepositoryModule_ProvidesMonthLocalDataFactory(
      MonthReportRepositoryModule module,
      Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails with a NullPointerException later in get().
    assert module != null;
    this.module = module;
    assert monthReportLocalDataSourceProvider != null;
    this.monthReportLocalDataSourceProvider = monthReportLocalDataSourceProvider;
  }

  @Override
  public MonthReportLocalDataSource get() {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(
        module.providesMonthLocalData(monthReportLocalDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MonthReportLocalDataSource> create(
      MonthReportRepositoryModule module,
      Provider<MonthReportLocalDataSource> monthReportLocalDataSourceProvider) {
    return new MonthReportRepositoryModule_ProvidesMonthLocalDataFactory(
        module, monthReportLocalDataSourceProvider);
  }
}
