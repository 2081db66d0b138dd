/*
 * Dagger subcomponent in activity scope, built from its own module, exposing two presenter types;
 * each accessor returns whatever the module and constructor bindings supply.
 */
package com.jalnolin.application.inspections.stationrecord;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@PerActivity
@Subcomponent(
        modules = {
                InspectionStationRecordDetailsModule.class
        }
)
public interface InspectionStationRecordDetailsComponent {
    InspectionStationRecordDetailsPresenter presenter();

    @NotNull
    InspectionRecordDetailsPresenterKt presenterInspectionDetailsKt();
}
