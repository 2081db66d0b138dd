/*
 * Dagger subcomponent, scoped per fragment, that supplies the schedule edit screen's presenter.
 */
package com.jalnolin.schedule.temporary.edit;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = ScheduleEditPresenterModule.class
)
public interface ScheduleEditComponent {

    ScheduleEditPresenter presenter();
}
