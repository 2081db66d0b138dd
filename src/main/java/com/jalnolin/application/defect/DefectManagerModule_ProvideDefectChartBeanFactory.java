/*
 * Factory that obtains the chart bean from a DefectManagerModule, refusing a null result.
 */
package com.jalnolin.application.defect;

import com.jalnolin.application.defect.defectchart.DefectChartBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefectManagerModule_ProvideDefectChartBeanFactory implements Factory<DefectChartBean> {
  private final DefectManagerModule module;

  public DefectManagerModule_ProvideDefectChartBeanFactory(DefectManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public DefectChartBean get() {  
    // If the module ever returns null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideDefectChartBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectChartBean> create(DefectManagerModule module) {
    return new DefectManagerModule_ProvideDefectChartBeanFactory(module);
  }
}
