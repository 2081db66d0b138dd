/*
 * Wraps EventSelectModule as a Dagger Factory: each get() asks the module for its bean and rejects
 * a null result with a NullPointerException carrying the given message.
 */
package com.jalnolin.application.workorder.eventmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSelectModule_ProvidesEventSelectBeanFactory
    implements Factory<EventSelectBean> {
  private final EventSelectModule module;

  public EventSelectModule_ProvidesEventSelectBeanFactory(EventSelectModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails later, on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public EventSelectBean get() {
    return Preconditions.checkNotNull(
        module.providesEventSelectBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventSelectBean> create(EventSelectModule module) {
    return new EventSelectModule_ProvidesEventSelectBeanFactory(module);
  }
}
