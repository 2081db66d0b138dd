/*
 * Dagger subcomponent in the per-app scope that installs the month-report repository module and
 * declares no accessor methods.
 */
package com.jalnolin.common.data.report;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@PerApp
@Subcomponent(modules = {MonthReportRepositoryModule.class})
public interface MonthReportComponent {

}
