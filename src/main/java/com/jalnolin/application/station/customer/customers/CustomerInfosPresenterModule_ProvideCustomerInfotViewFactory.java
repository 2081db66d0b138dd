/*
 * Produces the customer-details view for injection by calling the module's provider method on each
 * get, and rejects a null result.
 */
package com.jalnolin.application.station.customer.customers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory implements Factory<CustomerInfosContract.View> {
  private final CustomerInfosPresenterModule module;

  public CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory(CustomerInfosPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerInfosContract.View get() {  
    // checkNotNull throws NullPointerException with this message if the module returns null, since
    // the provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideCustomerInfotView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerInfosContract.View> create(CustomerInfosPresenterModule module) {  
    return new CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory(module);
  }
}
