/*
 * Provider that reads the bean from a DefectListModule on each get call and rejects a null result
 * with a NullPointerException carrying the given message; create builds one for a module.
 */
package com.jalnolin.application.defect.defectlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectListModule_ProvideBeanFactory implements Factory<DefectListBean> {
  private final DefectListModule module;

  public DefectListModule_ProvideBeanFactory(DefectListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DefectListBean get() {  
    return Preconditions.checkNotNull(
        module.provideBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectListBean> create(DefectListModule module) {  
    return new DefectListModule_ProvideBeanFactory(module);
  }
}
