/*
 * Wraps the module's station id as a Factory of Long, boxing the primitive value on each get().
 */
package com.jalnolin.application.station.addeditcustomer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditCustomerPresenterModule_ProvideStationIdFactory implements Factory<Long> {
  private final AddEditCustomerPresenterModule module;

  public AddEditCustomerPresenterModule_ProvideStationIdFactory(AddEditCustomerPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Long get() {  
    // A boxed long is never null, so this check always passes; a station id of 0 is returned as it
    // is.
    return Preconditions.checkNotNull(
        module.provideStationId(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(AddEditCustomerPresenterModule module) {  
    return new AddEditCustomerPresenterModule_ProvideStationIdFactory(module);
  }
}
