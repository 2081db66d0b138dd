/*
 * Activity-scoped Dagger subcomponent that injects the role activity and its fragment and hands
 * out the role presenter.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {RoleModule.class, ActivityModule.class})
public interface RoleComponent {

    void inject(RoleFragment fragment);
    void inject(RoleActivity activity);

    // exposes the presenter
    RolePresenter providesRolePresenter();

}
