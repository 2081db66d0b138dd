/*
 * Fragment-scoped Dagger subcomponent built with RoleOperationAuthorityModule. It hands out the
 * presenter and injects both the fragment and its adapter, each of which receives an RxBus.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = { RoleOperationAuthorityModule.class})
public interface RoleOperationAuthorityComponent {
    RoleOperationAuthorityPresenter providesRoleOperationAuthorityPresenter();
    void inject(RoleOperationAuthorityFragment fragment);
    void inject(AuthorityAdapter adapter);
}
