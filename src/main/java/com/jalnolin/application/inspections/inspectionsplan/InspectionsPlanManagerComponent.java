/*
 * Activity-scoped graph of the inspection manager. It injects the activity's fields and hands out
 * the presenters of the pages and the subcomponents of the route, plan and route-map pages. Pages
 * reach it through InspectionsPlanManager.getComponent; e.g. PathFragment calls
 * pathComponent().presenter().
 */
package com.jalnolin.application.inspections.inspectionsplan;

import com.jalnolin.application.inspections.inspectionsplan.path.PathComponent;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanComponent;
import com.jalnolin.application.inspections.manager.InspectionManagerPresenterKt;
import com.jalnolin.application.inspections.pathmaplist.PathMapListComponent;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter;
import com.jalnolin.application.inspections.statistic.InspectionStatisticPresenterKt;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter;
import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;

import dagger.Subcomponent;

/**
 * Graph of the inspection manager: the presenters of its pages and the components of the plan
 * and route pages.
 */
@PerActivity
@Subcomponent(modules = InspectionsPlanManagerModule.class)
public interface InspectionsPlanManagerComponent {
    /**
     * Sets the badge manager, the permissions controller and the company manager on the activity.
     */
    void inject(InspectionsPlanManager inspectionsPlanManager);

    InspectionManagerPresenterKt inspectionManagerPresenter();

    InspectionStatisticPresenterKt inspectionStatisticPresenter();

    InspectionPlanByDayPresenter inspectionPlanByDayPresenter();

    InspectionByMonthPresenterKt inspectionByMonthPresenterKt();

    InspectionStationRecordListPresenter inspectionStationRecordListPresenter();

    InspectionRecordPresenter inspectionRecordPpresenter();

    ScheduleCheckInPresenter scheduleCheckPresenter();

    /**
     * Each call to a subcomponent method makes a new subcomponent, so each fragment instance gets
     * its own per-fragment scope.
     */
    PathComponent pathComponent();

    PlanComponent planComponent();

    PathMapListComponent pathMapListComponent();
}
