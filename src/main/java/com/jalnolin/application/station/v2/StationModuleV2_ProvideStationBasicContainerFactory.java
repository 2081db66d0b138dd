/*
 * Returns the module's single container field on each get call, so every caller gets the same
 * object. If that field were null, the check would throw a NullPointerException with this message.
 */
package com.jalnolin.application.station.v2;

import com.jalnolin.application.station.v2.basic.StationBasicContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationModuleV2_ProvideStationBasicContainerFactory implements Factory<StationBasicContainer> {
  private final StationModuleV2 module;

  public StationModuleV2_ProvideStationBasicContainerFactory(StationModuleV2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public StationBasicContainer get() {  
    return Preconditions.checkNotNull(
        module.provideStationBasicContainer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StationBasicContainer> create(StationModuleV2 module) {  
    return new StationModuleV2_ProvideStationBasicContainerFactory(module);
  }
}
