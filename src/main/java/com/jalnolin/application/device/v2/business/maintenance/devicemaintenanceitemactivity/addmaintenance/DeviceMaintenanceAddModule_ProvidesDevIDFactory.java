package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands the module's device id to Dagger as a boxed Long, reading it from the module on every get
 * rather than caching it.
 */
public final class DeviceMaintenanceAddModule_ProvidesDevIDFactory implements Factory<Long> {
  private final  DeviceMaintenanceAddModule module;

  public DeviceMaintenanceAddModule_ProvidesDevIDFactory(DeviceMaintenanceAddModule module) {
        assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The long is autoboxed before the check, so this null check can never fail here.
    return Preconditions.checkNotNull(
        module.providesDevID(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DeviceMaintenanceAddModule module) {
    return new DeviceMaintenanceAddModule_ProvidesDevIDFactory(module);
  }
}
