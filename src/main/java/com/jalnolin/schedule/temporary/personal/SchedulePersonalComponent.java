/*
 * Dagger subcomponent in fragment scope that installs SchedulePersonalPresenterModule and hands
 * out the SchedulePersonalPresenter.
 */
package com.jalnolin.schedule.temporary.personal;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = SchedulePersonalPresenterModule.class)
public interface SchedulePersonalComponent  {

    SchedulePersonalPresenter presenter();

}
