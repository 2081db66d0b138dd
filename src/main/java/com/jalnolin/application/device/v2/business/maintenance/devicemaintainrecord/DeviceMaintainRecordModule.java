/*
 * Dagger module that holds the device id, station id and device type fixed at construction and
 * exposes each under its qualifier for injection.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;

import dagger.Provides;

@dagger.Module
public class DeviceMaintainRecordModule {

    private final long mDevId;
    private final int devType;
    private final long stationId;

    /**
     * The parameter order is type, station, device, which differs from the field order.
     */
    public DeviceMaintainRecordModule(int devType, long stationId, long devId) {
        this.devType = devType;
        this.mDevId = devId;
        this.stationId = stationId;
    }

    @DeviceId
    @Provides
    long providesDevId() {
        return mDevId;
    }

    @StationId
    @Provides
    long providesStation() {
        return stationId;
    }

    @DeviceType
    @Provides
    long providesDeviceType() {
        return devType;
    }
}
