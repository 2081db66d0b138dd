/*
 * Empty Dagger module that binds nothing and only fills a slot in the subcomponent's module list.
 */
package com.jalnolin.application.company.companyMemberList;

@dagger.Module
public class CompanyMemberManagerModule {
}
