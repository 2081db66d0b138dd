/*
 * Dagger module holding the station id fixed when the activity builds its AlarmComponent.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public  class AlarmModule {

    private final long mStationId;



    public AlarmModule(long stationId) {
        mStationId = stationId;
    }

    @PerActivity
    @StationId
    @Provides
    long provideStationId() {
        return mStationId;
    }




}
