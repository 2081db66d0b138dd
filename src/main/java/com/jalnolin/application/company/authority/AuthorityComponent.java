/*
 * Activity-scoped Dagger subcomponent, built from AuthorityModule and ActivityModule, that injects
 * AuthorityActivity and AuthorityFragment and supplies AuthorityPresenter.
 */
package com.jalnolin.application.company.authority;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {AuthorityModule.class, ActivityModule.class})
public interface AuthorityComponent {

    void inject(AuthorityActivity activity) ;
    void inject(AuthorityFragment activity) ;
    AuthorityPresenter providesAuthorityPresenter() ;

}
