/*
 * Dagger factory that asks the module for its Container on each get() and rejects a null result
 * with Dagger's standard message.
 */
package com.jalnolin.application.workorder.troubleselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TroubleSelectModule_ProvidesContainerFactory implements Factory<Container> {
  private final TroubleSelectModule module;

  public TroubleSelectModule_ProvidesContainerFactory(TroubleSelectModule module) {
    // This check only runs when JVM assertions are enabled; otherwise a null module only fails
    // once get() is called.
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TroubleSelectModule module) {
    return new TroubleSelectModule_ProvidesContainerFactory(module);
  }
}
