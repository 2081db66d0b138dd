/*
 * Supplies the @Remote DevicesDataSource: get() takes a DevicesRemoteDataSource from its provider,
 * passes it through the module's provide method and returns the result.
 */
package com.jalnolin.common.data.device;

import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory implements Factory<DevicesDataSource> {
  private final DevicesRepositoryModule module;

  private final Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider;

  public DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory(
      DevicesRepositoryModule module,
      Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider) {
    // Asserts only fire when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert devicesRemoteDataSourceProvider != null;
    this.devicesRemoteDataSourceProvider = devicesRemoteDataSourceProvider;
  }

  @Override
  public DevicesDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the provide method returns
    // null, so a null remote binding fails here before any repository call reaches it.
    return Preconditions.checkNotNull(
        module.provideDevicesRemoteDataSource(devicesRemoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevicesDataSource> create(
      DevicesRepositoryModule module,
      Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider) {
    return new DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory(
        module, devicesRemoteDataSourceProvider);
  }
}
