/*
 * Dagger factory that calls provideCompanyId on each get and boxes the primitive result into a
 * Long. A boxed primitive is never null, so the checkNotNull guard cannot fire here.
 */
package com.jalnolin.application.station.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationPickerModule_ProvideCompanyIdFactory implements Factory<Long> {
  private final StationPickerModule module;

  public StationPickerModule_ProvideCompanyIdFactory(StationPickerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(
            module.provideCompanyId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(StationPickerModule module) {
    return new StationPickerModule_ProvideCompanyIdFactory(module);
  }
}
