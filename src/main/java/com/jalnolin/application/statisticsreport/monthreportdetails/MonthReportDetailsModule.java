/*
 * Dagger module with no bindings; the presenter comes from its injectable constructor.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import dagger.Module;

@Module
public class MonthReportDetailsModule {
}
