/*
 * Provider that asks the presenter module for its view on every get and refuses a null result. A
 * module built with a null view therefore fails at the first lookup, not later inside the
 * presenter.
 */
package com.jalnolin.application.station.customer.customerlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerInfoListPresenterModule_CustomerInfoListContractFactory implements Factory<CustomerInfoListContract.View> {
  private final CustomerInfoListPresenterModule module;

  public CustomerInfoListPresenterModule_CustomerInfoListContractFactory(CustomerInfoListPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerInfoListContract.View get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.CustomerInfoListContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerInfoListContract.View> create(CustomerInfoListPresenterModule module) {
    return new CustomerInfoListPresenterModule_CustomerInfoListContractFactory(module);
  }
}
