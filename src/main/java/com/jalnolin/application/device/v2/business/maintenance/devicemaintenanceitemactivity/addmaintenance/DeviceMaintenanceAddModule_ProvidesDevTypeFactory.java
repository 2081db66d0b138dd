package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's device type as an Integer, asking the module again on each get.
 */
public final class DeviceMaintenanceAddModule_ProvidesDevTypeFactory implements Factory<Integer> {
  private final DeviceMaintenanceAddModule module;

  public DeviceMaintenanceAddModule_ProvidesDevTypeFactory(DeviceMaintenanceAddModule module) {
        // The assert runs only with assertions enabled, so a null module otherwise shows up as a
        // NullPointerException on the first get.
        assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // Autoboxing the primitive int means the null check here always passes.
    return Preconditions.checkNotNull(
        module.providesDevType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(DeviceMaintenanceAddModule module) {
    return new DeviceMaintenanceAddModule_ProvidesDevTypeFactory(module);
  }
}
