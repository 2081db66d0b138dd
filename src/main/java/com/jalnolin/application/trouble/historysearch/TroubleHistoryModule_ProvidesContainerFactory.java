/*
 * Dagger factory for the Container binding: each get calls the module's provider method, which
 * returns the module's single Container, and rejects a null result with the given message.
 */
package com.jalnolin.application.trouble.historysearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TroubleHistoryModule_ProvidesContainerFactory implements Factory<Container> {
  private final TroubleHistoryModule module;

  public TroubleHistoryModule_ProvidesContainerFactory(TroubleHistoryModule module) {  
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {  
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TroubleHistoryModule module) {  
    return new TroubleHistoryModule_ProvidesContainerFactory(module);
  }
}
