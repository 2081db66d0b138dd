/*
 * Supplies the details bean; the field is created once per module, so every call returns that same
 * instance.
 */
package com.jalnolin.application.workorder.workorderdetails;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkOrderDetatilsModule {
    DetatilsBean bean = new DetatilsBean();

    @PerActivity
    @Provides
    DetatilsBean providesDetatilsBean() {
        return bean;
    }
}
