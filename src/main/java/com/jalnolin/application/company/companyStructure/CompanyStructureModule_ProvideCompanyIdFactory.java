/*
 * Hands out the company id from one CompanyStructureModule. Each get call reads provideCompanyId
 * and boxes it as a Long. create builds one factory per module. The constructor rejects a null
 * module only when assertions are enabled.
 */
package com.jalnolin.application.company.companyStructure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyStructureModule_ProvideCompanyIdFactory implements Factory<Long> {
  private final CompanyStructureModule module;

  public CompanyStructureModule_ProvideCompanyIdFactory(CompanyStructureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(module.provideCompanyId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CompanyStructureModule module) {
    return new CompanyStructureModule_ProvideCompanyIdFactory(module);
  }
}
