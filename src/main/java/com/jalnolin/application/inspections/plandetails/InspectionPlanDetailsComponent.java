/*
 * Activity-scoped Dagger subcomponent built from InspectionPlanDetailsModule; it supplies the
 * details presenter and can create a DatePlanComponent child that also sees this scope's bindings.
 */
package com.jalnolin.application.inspections.plandetails;

import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = InspectionPlanDetailsModule.class)
public interface InspectionPlanDetailsComponent {
    InspectionPlanDetailsPresenter presenter();

    /**
     * Each call with a module returns a new child component.
     */
    DatePlanComponent datePlanComponent(DatePlanModule module);

}
