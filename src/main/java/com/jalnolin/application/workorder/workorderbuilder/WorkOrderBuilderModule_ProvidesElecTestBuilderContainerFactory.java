/*
 * Dagger factory for the electrical test container that delegates every get to the module, which
 * always returns the same field. Repeated calls therefore give one shared object.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory implements Factory<ElecTestBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ElecTestBuilderContainer get() {
    ElecTestBuilderContainer result = module.providesElecTestBuilderContainer();
    // A null from the module is rejected with a NullPointerException carrying this message,
    // because the method is not nullable.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElecTestBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory(module);
  }
}
