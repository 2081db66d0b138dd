/*
 * Dagger factory for the view binding: each get delegates to
 * EditEmployeePresenterModule.provideEditContractView and passes the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message on null.
 */
package com.jalnolin.application.company.editemployee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see EditEmployeePresenterModule
 */
public final class EditEmployeePresenterModule_ProvideEditContractViewFactory implements Factory<EditEmployeeContract.View> {
  private final EditEmployeePresenterModule module;

  public EditEmployeePresenterModule_ProvideEditContractViewFactory(EditEmployeePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditEmployeeContract.View get() {
    // A null view from the module fails here, at injection time, rather than later when the
    // presenter first calls into it.
    return Preconditions.checkNotNull(
        module.provideEditContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditEmployeeContract.View> create(EditEmployeePresenterModule module) {
    return new EditEmployeePresenterModule_ProvideEditContractViewFactory(module);
  }
}
