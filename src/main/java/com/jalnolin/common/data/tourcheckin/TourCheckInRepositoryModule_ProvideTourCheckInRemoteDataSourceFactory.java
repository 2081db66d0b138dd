/*
 * Counterpart of the local factory for the @Remote binding: each get() fetches a
 * TourCheckInRemoteDataSource from dataSourceProvider and returns whatever
 * provideTourCheckInRemoteDataSource gives back, rejecting null with a NullPointerException. This
 * factory holds no instance between calls.
 */
package com.jalnolin.common.data.tourcheckin;

import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory
    implements Factory<TourCheckInDataSource> {
  private final TourCheckInRepositoryModule module;

  private final Provider<TourCheckInRemoteDataSource> dataSourceProvider;

  public TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory(
      TourCheckInRepositoryModule module,
      Provider<TourCheckInRemoteDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    // Without assertions enabled, a null provider is stored and fails only when get() calls it.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TourCheckInDataSource get() {
    // checkNotNull returns its first argument unchanged when it is not null.
    return Preconditions.checkNotNull(
        module.provideTourCheckInRemoteDataSource(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TourCheckInDataSource>
      create(
          TourCheckInRepositoryModule module,
          Provider<TourCheckInRemoteDataSource> dataSourceProvider) {
    return new TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory(
        module, dataSourceProvider);
  }
}
