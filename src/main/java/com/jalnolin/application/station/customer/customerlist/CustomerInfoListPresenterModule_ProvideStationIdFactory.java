/*
 * Provider of the @StationId value that boxes the module's primitive long into a Long for the
 * graph.
 */
package com.jalnolin.application.station.customer.customerlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerInfoListPresenterModule_ProvideStationIdFactory implements Factory<Long> {
  private final CustomerInfoListPresenterModule module;

  public CustomerInfoListPresenterModule_ProvideStationIdFactory(CustomerInfoListPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // Autoboxing turns the stored long, for example -1, into a non-null Long, so this check always
    // passes.
    return Preconditions.checkNotNull(
        module.provideStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CustomerInfoListPresenterModule module) {
    return new CustomerInfoListPresenterModule_ProvideStationIdFactory(module);
  }
}
