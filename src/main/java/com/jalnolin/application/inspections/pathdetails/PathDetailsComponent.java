/*
 * Per-activity Dagger subcomponent, built from PathDetailsModule, that supplies the path details
 * presenter and can open a date-plan child subcomponent.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = PathDetailsModule.class
)
public interface PathDetailsComponent {
    PathDetailsPresenter presenter();
    DatePlanComponent datePlanComponent(DatePlanModule module);
}
