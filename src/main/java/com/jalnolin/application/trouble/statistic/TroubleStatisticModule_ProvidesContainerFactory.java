/*
 * Supplies the Container for injection by calling the module's providesContainer on every get
 * call. A null result throws at once with the given message, so anything that asks for a Container
 * never receives null.
 */
package com.jalnolin.application.trouble.statistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TroubleStatisticModule_ProvidesContainerFactory implements Factory<Container> {
  private final TroubleStatisticModule module;

  public TroubleStatisticModule_ProvidesContainerFactory(TroubleStatisticModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TroubleStatisticModule module) {
    return new TroubleStatisticModule_ProvidesContainerFactory(module);
  }
}
