/*
 * Supplies the @Local TourCheckInDataSource binding: get() takes a TourCheckInLocalDataSource from
 * its provider, passes it through the module's provide method and returns the result. A null
 * result throws NullPointerException carrying the given message instead of being returned.
 */
package com.jalnolin.common.data.tourcheckin;

import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory
    implements Factory<TourCheckInDataSource> {
  private final TourCheckInRepositoryModule module;

  private final Provider<TourCheckInLocalDataSource> tourCheckInLocalDataSourceProvider;

  public TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory(
      TourCheckInRepositoryModule module,
      Provider<TourCheckInLocalDataSource> tourCheckInLocalDataSourceProvider) {
    // These are Java assertions, so the checks run only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert tourCheckInLocalDataSourceProvider != null;
    this.tourCheckInLocalDataSourceProvider = tourCheckInLocalDataSourceProvider;
  }

  @Override
  public TourCheckInDataSource get() {
    return Preconditions.checkNotNull(
        module.provideTourCheckInLocalDataSource(tourCheckInLocalDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same two arguments.
   */
  public static Factory<TourCheckInDataSource>
      create(
          TourCheckInRepositoryModule module,
          Provider<TourCheckInLocalDataSource> tourCheckInLocalDataSourceProvider) {
    return new TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory(
        module, tourCheckInLocalDataSourceProvider);
  }
}
