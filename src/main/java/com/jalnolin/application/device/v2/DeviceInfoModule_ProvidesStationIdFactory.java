/*
 * Dagger factory that returns the module's station id on each get call. The long is boxed to Long
 * before the null check, so that check cannot fail; create wraps a module in a new factory.
 */
package com.jalnolin.application.device.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoModule_ProvidesStationIdFactory implements Factory<Long> {
  private final DeviceInfoModule module;

  public DeviceInfoModule_ProvidesStationIdFactory(DeviceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
        module.providesStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DeviceInfoModule module) {
    return new DeviceInfoModule_ProvidesStationIdFactory(module);
  }
}
