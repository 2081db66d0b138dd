/*
 * Activity-scoped child of the Dagger graph that exposes the edit-plan presenter. It also opens a
 * DatePlanComponent from a DatePlanModule, which can use this scope's bindings.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = EditInspectionPlanModule.class)
public interface EditInspectionPlanComponent {

    EditInspectionPlanPresenter presenter();

    DatePlanComponent datePlanComponent(DatePlanModule daDatePlanModule);
}
