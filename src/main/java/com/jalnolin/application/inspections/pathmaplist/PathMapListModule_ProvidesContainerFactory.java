/*
 * Dagger factory that delegates to PathMapListModule.providesContainer. It turns a null result
 * into a NullPointerException with the given message.
 */
package com.jalnolin.application.inspections.pathmaplist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathMapListModule_ProvidesContainerFactory implements Factory<Container> {
  private final PathMapListModule module;

  public PathMapListModule_ProvidesContainerFactory(PathMapListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    // The module returns its own field, so every get() yields the same Container instance.
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(PathMapListModule module) {
    return new PathMapListModule_ProvidesContainerFactory(module);
  }
}
