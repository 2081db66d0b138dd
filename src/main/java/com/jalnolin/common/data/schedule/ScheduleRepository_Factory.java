/*
 * Builds ScheduleRepository for Dagger from two ScheduleDataSource providers, remote first and
 * local second. The order must match the constructor's parameters, because both providers have the
 * same type and nothing else tells them apart.
 */
package com.jalnolin.common.data.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepository_Factory implements Factory<ScheduleRepository> {
  private final Provider<ScheduleDataSource> scheduleRemoteDataSourceProvider;
  private final Provider<ScheduleDataSource> scheduleLocalDataSourceProvider;

  public ScheduleRepository_Factory(Provider<ScheduleDataSource> scheduleRemoteDataSourceProvider, Provider<ScheduleDataSource> scheduleLocalDataSourceProvider) {
    assert scheduleRemoteDataSourceProvider != null;
    this.scheduleRemoteDataSourceProvider = scheduleRemoteDataSourceProvider;
    assert scheduleLocalDataSourceProvider != null;
    this.scheduleLocalDataSourceProvider = scheduleLocalDataSourceProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Calls both providers anew each time. Whether the repository gets shared sources depends on
    // the providers given to create.
    return new ScheduleRepository(scheduleRemoteDataSourceProvider.get(), scheduleLocalDataSourceProvider.get());
  }

  public static Factory<ScheduleRepository> create(Provider<ScheduleDataSource> scheduleRemoteDataSourceProvider, Provider<ScheduleDataSource> scheduleLocalDataSourceProvider) {
    return new ScheduleRepository_Factory(scheduleRemoteDataSourceProvider, scheduleLocalDataSourceProvider);
  }
}
