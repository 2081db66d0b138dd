/*
 * Fragment-scoped Dagger subcomponent that hands out the station schedule presenter, installing
 * ScheduleStationPresenterModule.
 */
package com.jalnolin.schedule.temporary.station;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = ScheduleStationPresenterModule.class)
public interface ScheduleStationComponent {

    ScheduleStationPresenter presenter();
}
