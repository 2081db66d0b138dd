/*
 * Supplies the module's device type as a boxed Long on each get call, reading it from the module
 * every time instead of caching it.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMaintainRecordModule_ProvidesDeviceTypeFactory implements Factory<Long> {
    private final DeviceMaintainRecordModule module;

    public DeviceMaintainRecordModule_ProvidesDeviceTypeFactory(DeviceMaintainRecordModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Long get() {
        // The int is widened and autoboxed, so this null check cannot fail; for example, a missing
        // type of -1 arrives as -1L.
        return Preconditions.checkNotNull(module.providesDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that only wraps the given module.
     */
    public static Factory<Long> create(DeviceMaintainRecordModule module) {
        return new DeviceMaintainRecordModule_ProvidesDeviceTypeFactory(module);
    }
}
