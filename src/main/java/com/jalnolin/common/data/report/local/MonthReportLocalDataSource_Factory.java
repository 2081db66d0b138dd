/*
 * Stateless Dagger factory held as a single enum constant; create() returns that constant and each
 * get() builds a new local data source.
 */
package com.jalnolin.common.data.report.local;

import dagger.internal.Factory;

public enum MonthReportLocalDataSource_Factory implements Factory<MonthReportLocalDataSource> {
  INSTANCE;

  @Override
  public MonthReportLocalDataSource get() {
    return new MonthReportLocalDataSource();
  }

  public static Factory<MonthReportLocalDataSource> create() {
    return INSTANCE;
  }
}
