/*
 * Adapts MainModule.providesMainContainer to Dagger's Factory interface and throws with the given
 * message if the container is null.
 */
package com.jalnolin.application.main.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesMainContainerFactory implements Factory<MainContainer> {
  private final MainModule module;

  public MainModule_ProvidesMainContainerFactory(MainModule module) {
    // The assert runs only with Java assertions enabled; otherwise a null module fails later, in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContainer get() {
    return Preconditions.checkNotNull(
        module.providesMainContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContainer> create(MainModule module) {
    return new MainModule_ProvidesMainContainerFactory(module);
  }
}
