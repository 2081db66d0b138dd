/*
 * Dagger subcomponent, scoped per fragment, that hands out the ScheduleTimePresenter for the time
 * screen.
 */
package com.jalnolin.schedule.temporary.time;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {ScheduleTimePresenterModule.class})
public interface ScheduleTimeComponent {
    ScheduleTimePresenter presenter();
}
