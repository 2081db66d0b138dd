/*
 * Gives Dagger one InspectionPlanDetailsBean per module instance, scoped per activity, so
 * injections in that scope share the same bean.
 */
package com.jalnolin.application.inspections.plandetails;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class InspectionPlanDetailsModule {

    InspectionPlanDetailsBean bean = new InspectionPlanDetailsBean();

    @Provides
    @PerActivity
    InspectionPlanDetailsBean providesInspectionPlanBean() {
        return bean;
    }
}
