/*
 * Supplies the module's station id to the graph as a boxed Long on each get() call. Autoboxing a
 * primitive long never yields null, so the null check here always passes.
 */
package com.jalnolin.application.assets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationAssetsModule_ProvideStationIdFactory implements Factory<Long> {
  private final StationAssetsModule module;

  public StationAssetsModule_ProvideStationIdFactory(StationAssetsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    return Preconditions.checkNotNull(
        module.provideStationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(StationAssetsModule module) {  
    return new StationAssetsModule_ProvideStationIdFactory(module);
  }
}
