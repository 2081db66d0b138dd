/*
 * Supplies the @Local DevicesDataSource: get() takes a DevicesLocalDataSource from its provider,
 * passes it through the module's provide method and returns the result.
 */
package com.jalnolin.common.data.device;

import com.jalnolin.common.data.device.local.DevicesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory implements Factory<DevicesDataSource> {
  private final DevicesRepositoryModule module;

  private final Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider;

  public DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory(
      DevicesRepositoryModule module,
      Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider) {
    // Asserts only fire when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert devicesLocalDataSourceProvider != null;
    this.devicesLocalDataSourceProvider = devicesLocalDataSourceProvider;
  }

  @Override
  public DevicesDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the provide method returns
    // null, so a null binding fails here instead of later inside DevicesRepository.
    return Preconditions.checkNotNull(
        module.provideDevicesLocalDataSource(devicesLocalDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevicesDataSource> create(
      DevicesRepositoryModule module,
      Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider) {
    return new DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory(
        module, devicesLocalDataSourceProvider);
  }
}
