/*
 * Dagger factory that calls provideCheckedStations on each get and throws NullPointerException if
 * the call returns null. For this reason the activity turns a missing extra into an empty array.
 */
package com.jalnolin.application.station.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationPickerModule_ProvideCheckedStationsFactory implements Factory<long[]> {
  private final StationPickerModule module;

  public StationPickerModule_ProvideCheckedStationsFactory(StationPickerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public long[] get() {
    return Preconditions.checkNotNull(
        module.provideCheckedStations(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<long[]> create(StationPickerModule module) {
    return new StationPickerModule_ProvideCheckedStationsFactory(module);
  }
}
