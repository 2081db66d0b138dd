/*
 * Supplies TourCheckInRemoteDataSource instances for dependency injection; each get call reads the
 * Retrofit provider and builds a new data source, which in turn creates its own service
 * implementation.
 */
package com.jalnolin.common.data.tourcheckin.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TourCheckInRemoteDataSource_Factory implements Factory<TourCheckInRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public TourCheckInRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    // Checked only when Java assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TourCheckInRemoteDataSource get() {
    return new TourCheckInRemoteDataSource(retrofitProvider.get());
  }

  public static Factory<TourCheckInRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider) {
    return new TourCheckInRemoteDataSource_Factory(retrofitProvider);
  }
}
