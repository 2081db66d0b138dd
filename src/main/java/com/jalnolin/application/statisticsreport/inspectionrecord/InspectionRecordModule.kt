/*
 * An empty Dagger module, listed by InspectionRecordComponent, that adds no bindings.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import dagger.Module

@Module
class InspectionRecordModule {
}
