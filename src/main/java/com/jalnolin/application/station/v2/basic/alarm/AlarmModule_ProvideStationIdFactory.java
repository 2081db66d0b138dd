/*
 * Dagger factory that hands out AlarmModule's station id as a boxed Long on each get call.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmModule_ProvideStationIdFactory implements Factory<Long> {
  private final AlarmModule module;

  public AlarmModule_ProvideStationIdFactory(AlarmModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // The primitive long is autoboxed, so this null check always passes for this provider.
    return Preconditions.checkNotNull(
        module.provideStationId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(AlarmModule module) {
    return new AlarmModule_ProvideStationIdFactory(module);
  }
}
