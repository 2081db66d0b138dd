/*
 * Adapts PlanModule.providesPlanBean to Dagger's Factory interface.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanModule_ProvidesPlanBeanFactory implements Factory<PlanBean> {
  private final PlanModule module;

  public PlanModule_ProvidesPlanBeanFactory(PlanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanBean get() {
    // Throws NullPointerException if the module returns null. Because the module returns its own
    // field, every call yields the same bean.
    return Preconditions.checkNotNull(
        module.providesPlanBean(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanBean> create(PlanModule module) {
    return new PlanModule_ProvidesPlanBeanFactory(module);
  }
}
