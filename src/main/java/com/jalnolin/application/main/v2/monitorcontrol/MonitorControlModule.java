/*
 * Supplies one mutable station list per module instance; with @PerFragment scoping, every consumer
 * in the same fragment graph gets that same ArrayList.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.model.Station;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class MonitorControlModule {

    private final List<Station> mStations = new ArrayList<>();

    @PerFragment
    @Provides
    List<Station> provideStations() {
        return mStations;
    }
}
