/*
 * Activity-scoped graph of the route-station editor; it exposes only the presenter, which the
 * activity takes once.
 */
package com.jalnolin.application.inspections.editinspectionstation;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Graph of the route-station editor.
 */
@PerActivity
@Subcomponent(modules = EditInspectionStationModule.class)
public interface EditInspectionStationComponent {
    EditInspectionStationPresenter presenter();
}
