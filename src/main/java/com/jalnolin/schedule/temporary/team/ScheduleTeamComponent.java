/*
 * Dagger subcomponent in the per-fragment scope that exposes a ScheduleTeamPresenter built from
 * ScheduleTeamPresenterModule.
 */
package com.jalnolin.schedule.temporary.team;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = ScheduleTeamPresenterModule.class
)
public interface ScheduleTeamComponent {
    ScheduleTeamPresenter presenter();
}
