/*
 * Gives the dependency graph DevicesRemoteDataSource instances: each get call takes a Retrofit
 * from the provider and builds a new data source, with nothing cached here.
 */
package com.jalnolin.common.data.device.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DevicesRemoteDataSource_Factory implements Factory<DevicesRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public DevicesRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    // This assert only runs when assertions are enabled. Otherwise a null provider fails later,
    // inside get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DevicesRemoteDataSource get() {
    return new DevicesRemoteDataSource(retrofitProvider.get());
  }

  public static Factory<DevicesRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {
    return new DevicesRemoteDataSource_Factory(retrofitProvider);
  }
}
