/*
 * Per-activity Dagger subcomponent that installs the record-list module and exposes the
 * constructor-injected record-list presenter.
 */
package com.jalnolin.application.inspections.recordlist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
  modules = {InspectionStationRecordListModule.class}
)
public interface InspectionStationRecordListComponent {

  InspectionStationRecordListPresenter presenter();
}
