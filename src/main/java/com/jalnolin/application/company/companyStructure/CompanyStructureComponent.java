/*
 * Activity-scoped Dagger subcomponent for the structure screen, built from CompanyStructureModule
 * and ActivityModule. It exposes the presenter and injects the structure activity and fragment.
 */
package com.jalnolin.application.company.companyStructure;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        CompanyStructureModule.class,
        ActivityModule.class})
public interface CompanyStructureComponent {
    CompanyStructurePresenter providesCompanyStructurePresenter();
    void inject(CompanyStructureActivity activity);

    void inject(CompanyStructureFragment fragment);
}
