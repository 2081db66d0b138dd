/*
 * Per-activity Dagger subcomponent for the builder screen. It hands out one presenter for each
 * builder kind and can create a child date plan component from a DatePlanModule. Any presenter
 * that depends on a container receives the single instance held by this component's module, so
 * presenters from the same component share that state.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderPresenter;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = WorkOrderBuilderModule.class)
public interface WorkOrderBuilderComponent {
    /**
     * As a child component, it sees this component's bindings, including the scoped containers.
     */
    DatePlanComponent datePlanComponent(DatePlanModule datePlanModule);

    DefectBuilderOrderPresenter defectBuildOrderPresenter();

    ElecTestBuilderOrderPresenter electTestBuilderOrderPresenter();

    EventBuilderOrderPresenter eventBuilderOrderPresneter();

    FollowBuilderOrderPresenter followBuilderOrderPresenter();

    TroubleBuilderOrderPresenter troubleBuilderOrderPresenter();

    InspectionBuilderOrderPresenter inspectionBuilderOrderPresenter();

}
