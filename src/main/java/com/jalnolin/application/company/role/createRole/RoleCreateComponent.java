/*
 * Activity-scoped Dagger subcomponent built from RoleCreateModule and ActivityModule. It injects
 * the role-creation activity and fragment and hands out the RoleCreatePresenter.
 */
package com.jalnolin.application.company.role.createRole;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {RoleCreateModule.class, ActivityModule.class})
public interface RoleCreateComponent{
    void inject(RoleCreateActivity activity);
    void inject(RoleCreateFragment fragment);
    RoleCreatePresenter providesRoleCreatePresenter();
}
