/*
 * Carries the device id, device type and station id chosen by the activity into the Dagger graph,
 * each under its own qualifier so the two long values stay distinct. The values are fixed at
 * construction, and every provider method returns them unchanged.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;

import dagger.Module;
import dagger.Provides;

/**
 * 设备维护中使用到的Dagger的module
 */

@Module
public class DeviceMaintenanceModule {
    private final long devID;
    private final int mDevType;//设备类别
    private final long mStationId;


    public DeviceMaintenanceModule(long devID, int mDevType, long mStationId) {
        this.devID = devID;
        this.mDevType = mDevType;
        this.mStationId = mStationId;
    }

    @DeviceId
    @Provides
    long getDevID() {
        return devID;
    }

    @DeviceType
    @Provides
    int getDevType() {
        return mDevType;
    }

    @StationId
    @Provides
    long providesStationId() {
        return mStationId;
    }
}
