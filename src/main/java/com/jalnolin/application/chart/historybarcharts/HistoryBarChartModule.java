/*
 * A Dagger module holding the device id, device type and workspace that the activity read from its
 * extras. It exposes each value as a qualified binding, fixed at construction. The @DeviceType and
 * @Workspace qualifiers keep the two int bindings apart.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.Workspace;

import dagger.Provides;

@dagger.Module
public class HistoryBarChartModule {
    private final long id;
    private final int dasType;
    private final int workspace;


    public HistoryBarChartModule(long id, int dasType, int workspace) {
        this.id = id;
        this.dasType = dasType;
        this.workspace = workspace;
    }

    @Provides
    @DeviceId
    long provideDasfId() {
        return id;
    }

    @Provides
    @DeviceType
    int providesAcc() {
        return dasType;
    }

    @Provides
    @Workspace
    int provideWorkSpace(){return workspace;}
}
