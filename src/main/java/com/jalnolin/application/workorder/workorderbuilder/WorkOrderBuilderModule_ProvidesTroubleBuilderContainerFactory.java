/*
 * Dagger factory for the trouble container that asks the module on every get. The module returns
 * its single field, so every caller receives the same instance.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory implements Factory<TroubleBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TroubleBuilderContainer get() {
    TroubleBuilderContainer result = module.providesTroubleBuilderContainer();
    // The module method is not nullable, so a null here throws a NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TroubleBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory(module);
  }
}
