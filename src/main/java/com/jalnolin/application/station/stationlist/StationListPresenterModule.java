/*
 * Dagger module that keeps the view handed in by the activity and binds it as the contract view
 * the presenter needs.
 */
package com.jalnolin.application.station.stationlist;

import dagger.Provides;

@dagger.Module
public class StationListPresenterModule {

  private final StationListContract.View mView;

  public StationListPresenterModule(StationListContract.View view) {
    mView = view;
  }

  @Provides
  StationListContract.View provideStationListContractView() {
    return mView;
  }
}
