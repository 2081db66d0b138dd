/*
 * Activity-scoped Dagger subcomponent that builds StationPickerPresenter from the values in
 * StationPickerModule.
 */
package com.jalnolin.application.station.picker;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = { StationPickerModule.class }
)
public interface StationPickerComponent {

    StationPickerPresenter presenter();
}
