/*
 * Activity-scoped Dagger subcomponent that hands out the month report details presenter, built
 * with the bindings of MonthReportDetailsModule.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MonthReportDetailsModule.class})
public interface MonthReportDetailsComponent {
    MonthReportDetailsPresenter presenter();
}
