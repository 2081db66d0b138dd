/*
 * Supplies the device type from DeviceMaintenanceModule as a Dagger Factory. Each get() calls the
 * module's getDevType, boxes the int into an Integer and passes it through Dagger's null check for
 * provider methods not marked @Nullable.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMaintenanceModule_GetDevTypeFactory implements Factory<Integer> {
  private final DeviceMaintenanceModule module;

  public DeviceMaintenanceModule_GetDevTypeFactory(DeviceMaintenanceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        module.getDevType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(DeviceMaintenanceModule module) {
    return new DeviceMaintenanceModule_GetDevTypeFactory(module);
  }
}
