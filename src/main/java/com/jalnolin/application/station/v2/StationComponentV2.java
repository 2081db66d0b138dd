/*
 * Per-activity subcomponent for a station screen, built with StationModuleV2 so its station,
 * workspace, graph and element ids and its basic container are shared. Its only methods are
 * factory methods for child components, which inherit those bindings.
 */
package com.jalnolin.application.station.v2;

import com.jalnolin.application.station.v2.assets.StationAssetsComponent;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.video.StationVideoComponent;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = StationModuleV2.class
)
public interface StationComponentV2 {

  StationBasicComponent stationBasicComponent();

  StationMcuComponent stationMcuComponent();

  StationAssetsComponent stationAssetsComponent();

  StationCircuitComponent stationCircuitComponent();

  /**
   * Unlike the other child factories, this one needs an ActivityModule from the caller.
   */
  StationGraphComponent stationGraphComponent(final ActivityModule activityModule);

  StationVideoComponent stationVideoComponent();

  StationVideoReadyComponent stationVideoReadyComponent();

}
