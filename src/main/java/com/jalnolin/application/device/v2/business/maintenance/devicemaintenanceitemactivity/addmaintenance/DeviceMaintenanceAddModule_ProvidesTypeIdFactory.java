package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the int qualified with the typeId key, boxed to Integer on each get.
 */
public final class DeviceMaintenanceAddModule_ProvidesTypeIdFactory implements Factory<Integer> {
  private final DeviceMaintenanceAddModule module;

  public DeviceMaintenanceAddModule_ProvidesTypeIdFactory(DeviceMaintenanceAddModule module) {
        assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // Boxing a primitive cannot yield null, so this check never throws; a null module would
    // already fail at the call inside it.
    return Preconditions.checkNotNull(
        module.providesTypeId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(DeviceMaintenanceAddModule module) {
    return new DeviceMaintenanceAddModule_ProvidesTypeIdFactory(module);
  }
}
