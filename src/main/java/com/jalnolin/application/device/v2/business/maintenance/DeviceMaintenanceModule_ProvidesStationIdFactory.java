/*
 * Supplies the station id from DeviceMaintenanceModule as a Dagger Factory. Each get() calls the
 * module's providesStationId, boxes the long into a Long and passes it through Dagger's null check
 * for provider methods not marked @Nullable.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMaintenanceModule_ProvidesStationIdFactory implements Factory<Long> {
  private final DeviceMaintenanceModule module;

  public DeviceMaintenanceModule_ProvidesStationIdFactory(DeviceMaintenanceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.providesStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DeviceMaintenanceModule module) {
    return new DeviceMaintenanceModule_ProvidesStationIdFactory(module);
  }
}
