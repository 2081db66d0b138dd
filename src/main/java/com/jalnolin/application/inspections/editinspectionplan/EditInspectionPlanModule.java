/*
 * Provides a single EditInspectionPlanBean per module instance, created with the module, so every
 * injection in this scope shares one bean.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class EditInspectionPlanModule {

    EditInspectionPlanBean details = new EditInspectionPlanBean();

    @PerActivity
    @Provides
    EditInspectionPlanBean providesEditInspectionPlanBean() {
        return details;
    }
}
