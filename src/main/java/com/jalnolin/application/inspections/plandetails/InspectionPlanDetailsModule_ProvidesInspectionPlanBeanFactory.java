/*
 * Dagger factory that calls the module's provider method on each get and rejects a null result
 * with a NullPointerException carrying the message below.
 */
package com.jalnolin.application.inspections.plandetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory implements Factory<InspectionPlanDetailsBean> {
  private final InspectionPlanDetailsModule module;

  public InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory(InspectionPlanDetailsModule module) {  
    // This check only runs when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public InspectionPlanDetailsBean get() {  
    return Preconditions.checkNotNull(
        module.providesInspectionPlanBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that does the same as calling the constructor.
   */
  public static Factory<InspectionPlanDetailsBean> create(InspectionPlanDetailsModule module) {  
    return new InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory(module);
  }
}
