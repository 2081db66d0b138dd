/*
 * Lets the injector fetch the module's Container on demand. create wraps a module, which is
 * asserted non-null, and each get call returns providesContainer's result, failing with a message
 * about the @Provides rule if that result is null.
 */
package com.jalnolin.application.electricaltest.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElectricalTestDetailsModule_ProvidesContainerFactory implements Factory<Container> {
  private final ElectricalTestDetailsModule module;

  public ElectricalTestDetailsModule_ProvidesContainerFactory(ElectricalTestDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(ElectricalTestDetailsModule module) {
    return new ElectricalTestDetailsModule_ProvidesContainerFactory(module);
  }
}
