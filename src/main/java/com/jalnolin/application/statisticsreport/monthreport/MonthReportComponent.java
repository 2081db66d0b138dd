/*
 * Fragment-scoped Dagger subcomponent that builds MonthReportPresenter from MonthReportModule and
 * its parent's bindings.
 */
package com.jalnolin.application.statisticsreport.monthreport;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = MonthReportModule.class)
public interface MonthReportComponent {
    MonthReportPresenter presenter();
}
