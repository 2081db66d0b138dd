/*
 * Dagger Factory that asks the module for its bean on each get(). It throws NullPointerException
 * with the given message if the module returns null; with this module it always returns the same
 * bean.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory implements Factory<EditInspectionPlanBean> {
  private final EditInspectionPlanModule module;

  public EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory(EditInspectionPlanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditInspectionPlanBean get() {
    return Preconditions.checkNotNull(
        module.providesEditInspectionPlanBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditInspectionPlanBean> create(EditInspectionPlanModule module) {
    return new EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory(module);
  }
}
