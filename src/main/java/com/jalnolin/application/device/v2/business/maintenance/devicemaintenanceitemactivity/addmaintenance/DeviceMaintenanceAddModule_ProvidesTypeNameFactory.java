package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's type name string, the one value from this module that can be null.
 */
public final class DeviceMaintenanceAddModule_ProvidesTypeNameFactory implements Factory<String> {
  private final DeviceMaintenanceAddModule module;

  public DeviceMaintenanceAddModule_ProvidesTypeNameFactory(DeviceMaintenanceAddModule module) {
        assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Unlike the primitive providers, this check can fire: a null name given to the module's
    // constructor makes get throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesTypeName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DeviceMaintenanceAddModule module) {
    return new DeviceMaintenanceAddModule_ProvidesTypeNameFactory(module);
  }
}
