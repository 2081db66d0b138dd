/*
 * Dagger factory that supplies the event container by asking the module on each get. The module
 * returns its one field, so every call yields the same instance.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory implements Factory<EventBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBuilderContainer get() {
    EventBuilderContainer result = module.providesEventBuilderContainer();
    // The provider method is not nullable, so a null result fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory(module);
  }
}
