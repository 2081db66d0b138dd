/*
 * Fragment-scoped Dagger subcomponent that injects the event-authority fragment and its adapter
 * and hands out their presenter.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = RoleEventAuthorityModule.class)
public interface RoleEventAuthorityComponent {
    void inject(RoleEventAuthorityFragment fragment);

    RoleEventAuthorityPresenter providesRoleEventAuthorityPresenter();

    void inject(PushevtAdapter adapter);
}
