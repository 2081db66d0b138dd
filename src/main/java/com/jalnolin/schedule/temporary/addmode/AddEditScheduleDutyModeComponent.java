package com.jalnolin.schedule.temporary.addmode;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Graph of the duty-mode screen: its presenter for the module's team.
 */
@PerActivity
@Subcomponent(modules = AddEditScheduleModeModule.class)
public interface AddEditScheduleDutyModeComponent {
    /**
     * Each call builds the presenter in activity scope, bound to the team id the module was given.
     */
    AddEditScheduleModePresenter presenter();
}
