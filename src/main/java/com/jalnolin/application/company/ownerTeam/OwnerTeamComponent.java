/*
 * Activity-scoped Dagger subcomponent that injects OwnerTeamActivity and OwnerTeamFragment and
 * hands out OwnerTeamPresenter, using bindings from OwnerTeamModule and ActivityModule.
 */
package com.jalnolin.application.company.ownerTeam;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {OwnerTeamModule.class, ActivityModule.class}
)
public interface OwnerTeamComponent {
    void inject(OwnerTeamActivity activity);

    void inject(OwnerTeamFragment fragment);

    OwnerTeamPresenter providesOwnerTeamPresenter();

}
