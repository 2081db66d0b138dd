/*
 * View contract that the stations presenter pushes its loaded station list into.
 */
package com.jalnolin.application.assets;

import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface StationAssetsView extends MvpView {
  void setStations(List<Station> stations);
}
