/*
 * Dagger Factory that hands out the module's bean on each get() and rejects a null result with a
 * NullPointerException whose message states that a non-@Nullable @Provides method may not return
 * null.
 */
package com.jalnolin.application.workorder.defectselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectSelectModule_ProvidesBeanFactory implements Factory<DefectSelectBean> {
  private final DefectSelectModule module;

  public DefectSelectModule_ProvidesBeanFactory(DefectSelectModule module) {  
    // Checked only when Java assertions are enabled; otherwise a null module is stored and fails
    // on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DefectSelectBean get() {  
    return Preconditions.checkNotNull(
        module.providesBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectSelectBean> create(DefectSelectModule module) {
    return new DefectSelectModule_ProvidesBeanFactory(module);
  }
}
