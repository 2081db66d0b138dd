package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's station id as a boxed Long on each get without caching, so it always
 * matches the module's final field.
 */
public final class DeviceMaintenanceAddModule_ProvidesStationIdFactory implements Factory<Long> {
  private final DeviceMaintenanceAddModule module;

  public DeviceMaintenanceAddModule_ProvidesStationIdFactory(DeviceMaintenanceAddModule module) {
        assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // providesStationId returns a primitive, so the boxed value is never null and this check never
    // throws.
    return Preconditions.checkNotNull(
        module.providesStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DeviceMaintenanceAddModule module) {
    return new DeviceMaintenanceAddModule_ProvidesStationIdFactory(module);
  }
}
