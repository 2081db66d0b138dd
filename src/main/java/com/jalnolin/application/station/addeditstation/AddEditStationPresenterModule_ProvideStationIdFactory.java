package com.jalnolin.application.station.addeditstation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the qualified station id by boxing the module's long into a Long.
 */
public final class AddEditStationPresenterModule_ProvideStationIdFactory implements Factory<Long>{
  private final AddEditStationPresenterModule module;

  public AddEditStationPresenterModule_ProvideStationIdFactory(AddEditStationPresenterModule module) {  
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // The module returns a primitive long, so the boxed value is never null and this check never
    // throws here.
    return Preconditions.checkNotNull(
        module.provideStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(AddEditStationPresenterModule module) {  
    return new AddEditStationPresenterModule_ProvideStationIdFactory(module);
  }
}
