/*
 * Activity-scoped subcomponent built from StationAssetsModule. It injects StationAssetsFragment,
 * hands out that screen's presenter, and opens the child subcomponents for the MCU and circuit
 * pages.
 */
package com.jalnolin.application.assets;

import com.jalnolin.application.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.assets.mcu.StationMcuComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = StationAssetsModule.class)
public interface StationAssetsComponent {
   void inject(StationAssetsFragment stationAssetsFragment);
   StationAssetsPresenter presenter();
   StationMcuComponent stationMcuComponent();
   StationCircuitComponent stationCircuitComponent();
}
