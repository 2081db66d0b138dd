/*
 * Builds McuPropertiesPresenter instances for Dagger. Each get() reads the mcu info id and the
 * DevicesRepository from their providers and constructs a new presenter. It then applies the
 * members injector before returning the presenter. create() only wraps the constructor.
 */
package com.jalnolin.application.mcu.v2.properties;

import com.jalnolin.common.data.device.DevicesRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class McuPropertiesPresenter_Factory implements Factory<McuPropertiesPresenter> {
  private final MembersInjector<McuPropertiesPresenter> mcuPropertiesPresenterMembersInjector;
  private final Provider<Long> mMcuInfoIdProvider;
  private final Provider<DevicesRepository> mDevicesRepositoryProvider;

  public McuPropertiesPresenter_Factory(
      MembersInjector<McuPropertiesPresenter> mcuPropertiesPresenterMembersInjector,
      Provider<Long> mMcuInfoIdProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider) {
    // Null checks apply only when JVM assertions are enabled.
    assert mcuPropertiesPresenterMembersInjector != null;
    this.mcuPropertiesPresenterMembersInjector = mcuPropertiesPresenterMembersInjector;
    assert mMcuInfoIdProvider != null;
    this.mMcuInfoIdProvider = mMcuInfoIdProvider;
    assert mDevicesRepositoryProvider != null;
    this.mDevicesRepositoryProvider = mDevicesRepositoryProvider;
  }

  @Override
  public McuPropertiesPresenter get() {
    // The Long from mMcuInfoIdProvider is unboxed into the presenter's long parameter, so a null
    // value throws NullPointerException here.
    return MembersInjectors.injectMembers(
        mcuPropertiesPresenterMembersInjector,
        new McuPropertiesPresenter(
            mMcuInfoIdProvider.get(), mDevicesRepositoryProvider.get()));
  }

  public static Factory<McuPropertiesPresenter> create(
      MembersInjector<McuPropertiesPresenter> mcuPropertiesPresenterMembersInjector,
      Provider<Long> mMcuInfoIdProvider,
      Provider<DevicesRepository> mDevicesRepositoryProvider) {
    return new McuPropertiesPresenter_Factory(mcuPropertiesPresenterMembersInjector, mMcuInfoIdProvider, mDevicesRepositoryProvider);
  }
}
