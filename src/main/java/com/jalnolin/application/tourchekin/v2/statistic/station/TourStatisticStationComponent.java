/*
 * Dagger subcomponent, scoped per fragment with TourStatisticStationModule, that supplies the
 * station statistics presenter.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
    modules = TourStatisticStationModule.class
)
public interface TourStatisticStationComponent {
    TourStatisticStationPresenter presenter();
}
