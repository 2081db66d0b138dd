/*
 * Dagger subcomponent in fragment scope, built with PersonalContentModule. PersonalContentFragment
 * obtains it from ScheduleReActivity's component and calls presenter() for its presenter.
 */
package com.jalnolin.schedule.temporary.personal.content;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = PersonalContentModule.class)
public interface PersonalContentComponent {

  PersonalContentPresenter presenter();

}
