/*
 * Supplies the company id given at construction to the dependency graph as a long, scoped once per
 * activity component.
 */
package com.jalnolin.application.company.companyStructure;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class CompanyStructureModule {

    private final long mCompanyId;

    CompanyStructureModule(long companyId) {
        mCompanyId = companyId;
    }

    @PerActivity
    @Provides
    long provideCompanyId() {
        return mCompanyId;
    }

}
