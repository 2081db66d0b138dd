/*
 * Dagger factory for the Container binding. get delegates to
 * TroubleDetailsModule.providesContainer and rejects a null result, so callers receive the
 * module's container field.
 */
package com.jalnolin.application.trouble.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TroubleDetailsModule_ProvidesContainerFactory implements Factory<Container> {
  private final TroubleDetailsModule module;

  public TroubleDetailsModule_ProvidesContainerFactory(TroubleDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    // Preconditions.checkNotNull throws with this message if the provider returns null.
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TroubleDetailsModule module) {
    return new TroubleDetailsModule_ProvidesContainerFactory(module);
  }
}
