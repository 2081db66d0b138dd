/*
 * Dagger factory for the @StationId binding: each get calls provideStationId on the module and
 * returns the result boxed as a Long.
 */
package com.jalnolin.application.company.editemployee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see EditEmployeePresenterModule
 */
public final class EditEmployeePresenterModule_ProvideStationIdFactory implements Factory<Long> {
  private final EditEmployeePresenterModule module;

  public EditEmployeePresenterModule_ProvideStationIdFactory(EditEmployeePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // provideStationId returns a primitive long, so the boxed value can never be null and this
    // check always passes.
    return Preconditions.checkNotNull(
        module.provideStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(EditEmployeePresenterModule module) {
    return new EditEmployeePresenterModule_ProvideStationIdFactory(module);
  }
}
