/*
 * Reads the station id from the module on each get call and boxes it as a Long. The non-null check
 * can never fail, because boxing a long always gives a non-null value.
 */
package com.jalnolin.application.station.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationModuleV2_ProvideStationIdFactory implements Factory<Long> {
  private final StationModuleV2 module;

  public StationModuleV2_ProvideStationIdFactory(StationModuleV2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    return Preconditions.checkNotNull(
        module.provideStationId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(StationModuleV2 module) {  
    return new StationModuleV2_ProvideStationIdFactory(module);
  }
}
