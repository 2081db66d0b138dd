/*
 * Gives Dagger the device id, device type and workspace that were passed to the constructor, each
 * under its own qualifier annotation.
 */
package com.jalnolin.application.chart.historylinechart;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.Workspace;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryLineChartModule {

    private final long id;
    private final int dasType;
    private final int workspace;

    public HistoryLineChartModule(long id, int dasType, int workspace) {
        this.id = id;
        this.dasType = dasType;
        this.workspace = workspace;
    }

    /**
     * The qualifiers let Dagger tell the two int bindings apart; without them, dasType and
     * workspace would clash as the same binding.
     */
    @Provides
    @DeviceId
    long provideID() {
        return id;
    }

    @Provides
    @DeviceType
    int provideDasType() {
        return dasType;
    }

    @Provides
    @Workspace
    int provideWorkSpace() {
        return workspace;
    }

}
