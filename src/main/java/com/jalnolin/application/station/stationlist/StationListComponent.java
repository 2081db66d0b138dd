/*
 * Per-activity subcomponent that uses StationListPresenterModule's bindings to inject the
 * presenter into StationListActivity.
 */
package com.jalnolin.application.station.stationlist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = StationListPresenterModule.class
)
public interface StationListComponent {

  void inject(StationListActivity stationListActivity);

}
