/*
 * Dagger subcomponent, scoped per sub-fragment, that exposes the map screen's MapPresenter.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import com.jalnolin.common.dagger.scopes.PerSubFragment;

import dagger.Subcomponent;

@PerSubFragment
@Subcomponent
public interface MapComponent {
    MapPresenter presenter();
}
