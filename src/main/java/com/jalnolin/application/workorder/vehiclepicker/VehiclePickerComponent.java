/*
 * Dagger subcomponent in activity scope that exposes the picker presenter, built from the module
 * the activity passes in.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {VehiclePickerModule.class})
public interface VehiclePickerComponent {
    VehiclePickerPresenter presenter();
}
