/*
 * Dagger subcomponent scoped per activity that exposes the picker presenter.
 */
package com.jalnolin.application.station.picker2;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = StationPickerModule2.class)
public interface StationPickerComponent2 {

    StationPickerPresenter2 presenter();
}
