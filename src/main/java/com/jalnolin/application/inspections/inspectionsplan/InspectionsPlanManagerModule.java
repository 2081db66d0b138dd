package com.jalnolin.application.inspections.inspectionsplan;

import dagger.Module;

/**
 * Declares no bindings; the manager's presenters come from their injectable constructors.
 */
@Module
public class InspectionsPlanManagerModule {
}
