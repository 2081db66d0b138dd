/*
 * Empty Dagger module; the presenter's dependencies come from the parent graph.
 */
package com.jalnolin.application.statisticsreport.monthreport;

import dagger.Module;

@Module
public class MonthReportModule {
}
