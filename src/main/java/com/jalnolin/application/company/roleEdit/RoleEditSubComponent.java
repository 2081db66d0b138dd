/*
 * Activity-scoped Dagger subcomponent built from RoleEditSubModule and ActivityModule, so the role
 * values read from the Intent are available to everything it creates. Besides injecting the
 * activity and fragment, it exposes RoleEditSubPresenter, RoleTreeEventEditPresenter and
 * RoleTreePermissionPresenter. It also exposes RoleEventAuthorityComponent and
 * RoleOperationAuthorityComponent to whoever holds it.
 */
package com.jalnolin.application.company.roleEdit;

import com.jalnolin.application.company.evt.RoleTreeEventEditPresenter;
import com.jalnolin.application.company.role.RoleTreePermissionPresenter;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityComponent;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@PerActivity
@Subcomponent(modules = {RoleEditSubModule.class, ActivityModule.class})
public interface RoleEditSubComponent {
    void inject(RoleEditActivity activity);

    void inject(RoleEditSubFragment fragment);

    RoleEditSubPresenter providesAuthorityPresenter();

    @NotNull
    RoleTreeEventEditPresenter roleTreeEventEditPresenter();

    RoleEventAuthorityComponent roleEventAuthorityComponent();

    RoleOperationAuthorityComponent roleOperationAuthorityComponent();

    RoleTreePermissionPresenter roleTreePermissionPresenter();
}
