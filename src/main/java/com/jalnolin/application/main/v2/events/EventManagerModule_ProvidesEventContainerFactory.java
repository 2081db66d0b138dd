/*
 * Dagger Factory that returns the container from an EventManagerModule, calling the module's
 * provides method on every get.
 */
package com.jalnolin.application.main.v2.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventManagerModule_ProvidesEventContainerFactory implements Factory<EventContainer> {
  private final EventManagerModule module;

  public EventManagerModule_ProvidesEventContainerFactory(EventManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventContainer get() {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providesEventContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventContainer> create(EventManagerModule module) {
    return new EventManagerModule_ProvidesEventContainerFactory(module);
  }
}
