package com.jalnolin.application.station.v2.assets;

import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Graph of the station assets page: its presenter and the circuit and MCU pages it hosts.
 */
@PerActivity
@Subcomponent(modules = {MainModule.class})
public interface StationAssetsComponent {
    StationAssetsPresenter presenter();

    // The circuit and MCU pages get their graphs from this component, so they share its scope and
    // MainModule bindings.
    StationCircuitComponent stationCircuitComponent();

    StationMcuComponent stationMcuComponent();
}
