/*
 * An empty Dagger module for station record details; it provides no bindings.
 */
package com.jalnolin.application.inspections.stationrecord;

@dagger.Module
public class InspectionStationRecordDetailsModule {
}
