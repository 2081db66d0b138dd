/*
 * Provider that returns the module's DefectBean and rejects a null value.
 */
package com.jalnolin.application.defect.defectcheck;

import com.jalnolin.common.model.DefectBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectCheckModule_ProidesDefectJsFactory implements Factory<DefectBean> {
  private final DefectCheckModule module;

  public DefectCheckModule_ProidesDefectJsFactory(DefectCheckModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DefectBean get() {  
    // Throws NullPointerException with this message when the module holds no defect, for example
    // when the intent had no "defectbean" extra.
    return Preconditions.checkNotNull(
        module.proidesDefectJs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectBean> create(DefectCheckModule module) {  
    return new DefectCheckModule_ProidesDefectJsFactory(module);
  }
}
