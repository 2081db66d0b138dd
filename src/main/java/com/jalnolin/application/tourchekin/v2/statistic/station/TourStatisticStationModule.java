/*
 * Dagger module that hands out one Container per module instance, so all fragment-scoped consumers
 * share it.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TourStatisticStationModule {
    Container container = new Container();
    @PerFragment
    @Provides
    Container providesContainer(){
        return container;
    }
}
