/*
 * Dagger factory that supplies the inspection container by delegating each get to the module's
 * provider method. The module returns the field it created at construction, so all calls share one
 * object.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory implements Factory<InspectionBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InspectionBuilderContainer get() {
    InspectionBuilderContainer result = module.providesInspectionBuilderContainer();
    // A null result throws a NullPointerException with this message, because the provider method
    // is not declared nullable.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InspectionBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory(module);
  }
}
