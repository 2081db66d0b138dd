/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import dagger.Module;

@Module
public class StatisticsModuel {
}
