/*
 * Builds a new DevicesRepository on each get() call from two DevicesDataSource providers, leaving
 * any reuse to the providers or to whatever calls get().
 */
package com.jalnolin.common.data.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesRepository_Factory implements Factory<DevicesRepository> {
  private final Provider<DevicesDataSource> devicesLocalDataSourceProvider;

  private final Provider<DevicesDataSource> devicesRemoteDataSourceProvider;

  public DevicesRepository_Factory(
      Provider<DevicesDataSource> devicesLocalDataSourceProvider,
      Provider<DevicesDataSource> devicesRemoteDataSourceProvider) {
    assert devicesLocalDataSourceProvider != null;
    this.devicesLocalDataSourceProvider = devicesLocalDataSourceProvider;
    assert devicesRemoteDataSourceProvider != null;
    this.devicesRemoteDataSourceProvider = devicesRemoteDataSourceProvider;
  }

  @Override
  public DevicesRepository get() {
    // Local goes first and remote second to match the constructor; because both providers have the
    // same type, swapping them would still compile but would send every remote call to the local
    // source.
    return new DevicesRepository(
        devicesLocalDataSourceProvider.get(), devicesRemoteDataSourceProvider.get());
  }

  public static Factory<DevicesRepository> create(
      Provider<DevicesDataSource> devicesLocalDataSourceProvider,
      Provider<DevicesDataSource> devicesRemoteDataSourceProvider) {
    return new DevicesRepository_Factory(
        devicesLocalDataSourceProvider, devicesRemoteDataSourceProvider);
  }
}
