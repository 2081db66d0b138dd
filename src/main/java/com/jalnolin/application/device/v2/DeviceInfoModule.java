/*
 * Dagger module that holds one device's type, id, station id and workspace, fixed at construction.
 * It provides each value under its qualifier annotation so classes such as DeviceBusinessPresenter
 * can inject them as plain primitives. The DeviceInfoModule factory classes call these provide
 * methods; the third, long constructor argument is the station id.
 */
package com.jalnolin.application.device.v2;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceInfoModule {

    private final int mDevType;
    private final long mDevId;
    private final long mStationId;
    private final int mWorkspace;

    public DeviceInfoModule(int devType, long devId, long  id, int workspaceId) {
        mDevType = devType;
        mDevId = devId;
        mStationId = id;
        mWorkspace = workspaceId;
    }

    @Provides
    @DeviceType
    int provideDevType() {
        return mDevType;
    }

    @Provides
    @DeviceId
    long provideDevId() {
        return mDevId;
    }

    @Provides
    @Workspace
    int provideWorkspace() {
        return mWorkspace;
    }
    @Provides
    @StationId
    long providesStationId(){
        return mStationId;
    }

}
