/*
 * Per-activity subcomponent joining the add-company and activity modules; it supplies the
 * fragment's presenter and injects the screen's activity and fragment.
 */
package com.jalnolin.application.company.addcompany;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {AddCompanyModule.class, ActivityModule.class})
public interface AddCompanyComponent {

    AddCompanyPresenter providesAddCompanyPresenter();

    void inject(AddCompanyActivity addCompanyActivity);

    void inject(AddCompanyFragment addCompanyFragment);
}
