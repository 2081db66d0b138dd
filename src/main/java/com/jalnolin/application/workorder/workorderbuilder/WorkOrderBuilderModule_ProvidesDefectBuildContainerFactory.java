/*
 * Dagger factory that supplies the defect container by calling the module's provider method on
 * each get. Since the module returns its single field, repeated calls yield the same object.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory implements Factory<DefectBuilderContainer> {
  private final WorkOrderBuilderModule module;

  public WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory(WorkOrderBuilderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DefectBuilderContainer get() {
    DefectBuilderContainer result = module.providesDefectBuildContainer();
    // The provider method is not marked nullable, so a null result throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectBuilderContainer> create(WorkOrderBuilderModule module) {
    return new WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory(module);
  }
}
