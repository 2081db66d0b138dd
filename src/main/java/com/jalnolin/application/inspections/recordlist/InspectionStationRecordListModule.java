/*
 * Dagger module with no bindings, listed by the record-list subcomponent.
 */
package com.jalnolin.application.inspections.recordlist;

import dagger.Module;

@Module
public class InspectionStationRecordListModule {

  public InspectionStationRecordListModule() {
  }
}
