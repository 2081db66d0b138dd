package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * One Container per module instance, shared by the team statistics presenter and its views.
 */
@Module
public class TourStatisticTeamModule {
    /**
     * Created with the module, so every fragment-scoped request for a Container gets this same
     * instance.
     */
    Container container = new Container();

    @PerFragment
    @Provides
    Container providesContainer() {
        return container;
    }
}
