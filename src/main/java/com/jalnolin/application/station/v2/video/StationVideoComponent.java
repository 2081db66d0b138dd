/*
 * Fragment-scoped Dagger subcomponent exposing the station video presenter, built from
 * StationVideoModule plus bindings from its parent graph.
 */
package com.jalnolin.application.station.v2.video;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = StationVideoModule.class)
public interface StationVideoComponent {
    StationVideoPresenter presenter();
}
