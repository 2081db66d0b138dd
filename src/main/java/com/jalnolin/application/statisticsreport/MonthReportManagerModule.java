/*
 * Empty Dagger module passed when building the report manager subcomponent.
 */
package com.jalnolin.application.statisticsreport;

import dagger.Module;

@Module
public class MonthReportManagerModule{
}
