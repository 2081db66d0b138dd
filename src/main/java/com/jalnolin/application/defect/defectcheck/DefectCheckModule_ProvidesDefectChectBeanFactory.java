/*
 * Provider that returns the module's shared DefectCheckBean and rejects a null value.
 */
package com.jalnolin.application.defect.defectcheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectCheckModule_ProvidesDefectChectBeanFactory implements Factory<DefectCheckBean> {
  private final DefectCheckModule module;

  public DefectCheckModule_ProvidesDefectChectBeanFactory(DefectCheckModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DefectCheckBean get() {  
    // The module creates its bean at construction, so this check only fails if that field has been
    // set to null.
    return Preconditions.checkNotNull(
        module.providesDefectChectBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectCheckBean> create(DefectCheckModule module) {  
    return new DefectCheckModule_ProvidesDefectChectBeanFactory(module);
  }
}
