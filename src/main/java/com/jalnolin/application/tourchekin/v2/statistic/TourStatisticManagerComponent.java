/*
 * Declares a fragment-scoped Dagger subcomponent built from TourStatisticManagerModule. It injects
 * TourStatisticManagerFragment and creates the station and team statistic subcomponents, which
 * inherit its bindings and its parent's bindings.
 */
package com.jalnolin.application.tourchekin.v2.statistic;

import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationComponent;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamComponent;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = {
                TourStatisticManagerModule.class
        }
)
public interface TourStatisticManagerComponent {

    TourStatisticStationComponent tourStatisticStationComponent();

    TourStatisticTeamComponent tourStatisticTeamComponent();

    void inject(TourStatisticManagerFragment fragment);
}
