/*
 * Supplies the station id from the module as a boxed Long, calling the module on each get.
 */
package com.jalnolin.application.station.customer.customers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerInfosPresenterModule_ProvideStationIdFactory implements Factory<Long> {
  private final CustomerInfosPresenterModule module;

  public CustomerInfosPresenterModule_ProvideStationIdFactory(CustomerInfosPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // The module's long is autoboxed, so this null check cannot fail; -1 passes through unchanged
    // when the intent had no id.
    return Preconditions.checkNotNull(
        module.provideStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CustomerInfosPresenterModule module) {  
    return new CustomerInfosPresenterModule_ProvideStationIdFactory(module);
  }
}
