/*
 * Activity-scoped Dagger subcomponent built with StationModuleV2; it exposes the ready-screen
 * presenter and creates the fragment-scoped video subcomponent, which can use this component's
 * bindings.
 */
package com.jalnolin.application.station.v2.video.ready;

import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.video.StationVideoComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                StationModuleV2.class
        }
)
public interface StationVideoReadyComponent {
    StationVideoReadyPresenter presenter();
    StationVideoComponent stationVideoComponent();
}
