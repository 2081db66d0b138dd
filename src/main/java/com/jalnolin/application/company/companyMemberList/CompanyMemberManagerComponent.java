/*
 * Dagger subcomponent scoped to one activity, combining CompanyMemberManagerModule with
 * ActivityModule. It exposes the presenter and injects the member activity and fragment.
 */
package com.jalnolin.application.company.companyMemberList;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {CompanyMemberManagerModule.class, ActivityModule.class})
public interface CompanyMemberManagerComponent {

    CompanyMemberManagerPresenter providesCompanyManagerPresenter();

    void inject(CompanyMemberManagerActivity activity);

    void inject(CompanyMemberMemberManagerFragment fragment);

}
