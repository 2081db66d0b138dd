/*
 * Keeps the MCU id, station id and workspace passed in when the activity's component is built. It
 * offers them as @McuId, @StationId and @Workspace bindings, which McuBusinessPresenter takes
 * through its constructor.
 */
package com.jalnolin.application.mcu.v2;

import com.jalnolin.common.dagger.qualifiers.McuId;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;

import dagger.Module;
import dagger.Provides;

@Module
public class McuInfoModule {

    private final long mMcuInfoId;
    private final long mStationId;
    private final int mWorkspace;

    /**
     * The values are final, so every injection from one module instance yields the same three
     * numbers.
     */
    public McuInfoModule(long mcuInfoId, long stationId, int workspace) {
        this.mMcuInfoId = mcuInfoId;
        this.mStationId = stationId;
        this.mWorkspace = workspace;
    }

    @McuId
    @Provides
    long provideMcuInfoId() {
        return mMcuInfoId;
    }

    @Workspace
    @Provides
    int provideWorkspace() {
        return mWorkspace;
    }

    @StationId
    @Provides
    long providesStationId() {
        return mStationId;
    }

}
