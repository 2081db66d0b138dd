/*
 * Dagger subcomponent with the PerActivity scope and MainModule bindings; StationMcuFragment uses
 * it to obtain its StationMcuPresenter.
 */
package com.jalnolin.application.station.v2.assets.mcu;

import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MainModule.class})
public interface StationMcuComponent {
	StationMcuPresenter presenter();
}
