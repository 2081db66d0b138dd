/*
 * Per-activity Dagger subcomponent, built from UserComponent in AddTeamActivity, that injects the
 * activity and fragment and supplies presenters for the fragment's createPresenter.
 */
package com.jalnolin.application.company.addTeam;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {AddTeamModule.class, ActivityModule.class})
@PerActivity
public interface AddTeamComponent {

    void inject(AddTeamActivity addTeamActivity);

    void inject(AddTeamFragment addTeamFragment);

    AddTeamPresenter providesAddTeamPresenter();
}
