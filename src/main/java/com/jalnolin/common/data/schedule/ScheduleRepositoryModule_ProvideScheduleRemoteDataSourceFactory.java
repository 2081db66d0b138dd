/*
 * Lets Dagger obtain the Remote schedule source. It keeps the module and a provider of
 * ScheduleRemoteDataSource. On each get() it takes an instance from the provider and hands it to
 * provideScheduleRemoteDataSource, which returns it retyped as ScheduleDataSource.
 */
package com.jalnolin.common.data.schedule;

import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory implements Factory<ScheduleDataSource> {
  private final ScheduleRepositoryModule module;
  private final Provider<ScheduleRemoteDataSource> dataSourceProvider;

  public ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory(ScheduleRepositoryModule module, Provider<ScheduleRemoteDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    // Asserts only run when enabled, so a null provider would otherwise surface on the first
    // get().
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ScheduleDataSource get() {
    // The provider is asked on every call. A null from it is still caught by this check, because
    // the module returns its argument unchanged.
    return Preconditions.checkNotNull(
        module.provideScheduleRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleDataSource> create(ScheduleRepositoryModule module, Provider<ScheduleRemoteDataSource> dataSourceProvider) {
    return new ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
