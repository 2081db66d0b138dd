/*
 * Activity-scoped Dagger subcomponent that the activity builds from MonthReportManagerModule. It
 * supplies the month reports presenter and creates the statistics, month report and inspection
 * record child components, so objects created through them share one per-activity scope.
 */
package com.jalnolin.application.statisticsreport;

import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordComponent;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportComponent;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsPresenter;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@PerActivity
@Subcomponent(modules = MonthReportManagerModule.class)
public interface MonthReportManagerComponent {
    @NotNull MonthReportsPresenter monthRepostPresenter();

    StatisticsComponent statisticsComponent();

    MonthReportComponent monthReportComponent();

    InspectionRecordComponent inspectionRecordComponent();

}
