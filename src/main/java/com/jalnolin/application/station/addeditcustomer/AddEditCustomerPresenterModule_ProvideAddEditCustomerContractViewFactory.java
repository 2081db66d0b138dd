/*
 * Wraps AddEditCustomerPresenterModule.provideAddEditCustomerContractView as a Factory, so the
 * graph can ask for the view on demand. Each get() calls the module method again.
 */
package com.jalnolin.application.station.addeditcustomer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory implements Factory<AddEditCustomerContract.View> {
  private final AddEditCustomerPresenterModule module;

  public AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory(AddEditCustomerPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AddEditCustomerContract.View get() {  
    // Throws NullPointerException with this message when the module returns null, so a module
    // built with a null view fails on first use.
    return Preconditions.checkNotNull(
        module.provideAddEditCustomerContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddEditCustomerContract.View> create(AddEditCustomerPresenterModule module) {  
    return new AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory(module);
  }
}
