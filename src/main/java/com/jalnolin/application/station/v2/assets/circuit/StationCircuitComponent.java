/*
 * Dagger subcomponent, scoped per activity and using MainModule, that supplies the circuit tree
 * screen's presenter.
 */
package com.jalnolin.application.station.v2.assets.circuit;

import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MainModule.class})
public interface StationCircuitComponent {
    StationCircuitPresenter presenter();
}
