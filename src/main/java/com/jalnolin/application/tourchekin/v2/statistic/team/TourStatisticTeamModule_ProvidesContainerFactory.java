/*
 * Supplies the team statistics Container by calling the module's providesContainer, so each call
 * returns the module's single instance.
 */
package com.jalnolin.application.tourchekin.v2.statistic.team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's container.
 */
public final class TourStatisticTeamModule_ProvidesContainerFactory implements Factory<Container> {
  private final TourStatisticTeamModule module;

  public TourStatisticTeamModule_ProvidesContainerFactory(TourStatisticTeamModule module) {
    this.module = module;
  }

  @Override
  public Container get() {
    // Throws if the module returns null, naming the @Provides method rule.
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TourStatisticTeamModule module) {
    return new TourStatisticTeamModule_ProvidesContainerFactory(module);
  }
}
