/*
 * Constructs a TourCheckInRepository from two TourCheckInDataSource providers; each get() calls
 * both providers and creates a new repository, holding none between calls.
 */
package com.jalnolin.common.data.tourcheckin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourCheckInRepository_Factory
    implements Factory<TourCheckInRepository> {
  /**
   * Both providers have the same type, so only their position tells them apart: the first must
   * supply the remote source and the second the local one, matching the repository constructor's
   * order.
   */
  private final Provider<TourCheckInDataSource> tourCheckInRemoteDataSourceProvider;

  private final Provider<TourCheckInDataSource> tourCheckInLocalDataSourceProvider;

  public TourCheckInRepository_Factory(
      Provider<TourCheckInDataSource> tourCheckInRemoteDataSourceProvider,
      Provider<TourCheckInDataSource> tourCheckInLocalDataSourceProvider) {
    assert tourCheckInRemoteDataSourceProvider != null;
    this.tourCheckInRemoteDataSourceProvider = tourCheckInRemoteDataSourceProvider;
    assert tourCheckInLocalDataSourceProvider != null;
    this.tourCheckInLocalDataSourceProvider = tourCheckInLocalDataSourceProvider;
  }

  @Override
  public TourCheckInRepository get() {
    return new TourCheckInRepository(tourCheckInRemoteDataSourceProvider.get(), tourCheckInLocalDataSourceProvider.get());
  }

  /**
   * Static shortcut for the constructor, keeping the remote-then-local argument order.
   */
  public static Factory<TourCheckInRepository> create(
      Provider<TourCheckInDataSource> tourCheckInRemoteDataSourceProvider,
      Provider<TourCheckInDataSource> tourCheckInLocalDataSourceProvider) {
    return new TourCheckInRepository_Factory(tourCheckInRemoteDataSourceProvider, tourCheckInLocalDataSourceProvider);
  }
}
