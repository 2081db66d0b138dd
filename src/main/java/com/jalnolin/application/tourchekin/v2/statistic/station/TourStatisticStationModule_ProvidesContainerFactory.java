/*
 * Dagger factory that returns the module's Container on each get() and throws a
 * NullPointerException if the module method ever yields null.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TourStatisticStationModule_ProvidesContainerFactory implements Factory<Container> {
  private final TourStatisticStationModule module;

  public TourStatisticStationModule_ProvidesContainerFactory(TourStatisticStationModule module) {
    // Asserts run only when JVM assertions are enabled; without them a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TourStatisticStationModule module) {
    return new TourStatisticStationModule_ProvidesContainerFactory(module);
  }
}
