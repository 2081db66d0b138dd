package com.jalnolin.application.inspections.editinspectionstation;

import dagger.Module;

/**
 * Declares no bindings; the presenter comes from its injectable constructor.
 */
@Module
public class EditInspectionStationModule {
}
