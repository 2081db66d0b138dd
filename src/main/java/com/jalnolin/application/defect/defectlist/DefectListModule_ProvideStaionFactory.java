/*
 * Provider that boxes the module's primitive station id on each get call; a boxed primitive is
 * never null, so the null check cannot fail here. create wraps a module.
 */
package com.jalnolin.application.defect.defectlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectListModule_ProvideStaionFactory implements Factory<Long> {
  private final DefectListModule module;

  public DefectListModule_ProvideStaionFactory(DefectListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    return Preconditions.checkNotNull(
        module.provideStaion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DefectListModule module) {  
    return new DefectListModule_ProvideStaionFactory(module);
  }
}
