/*
 * Supplies one PlanBean, created together with the module, so every injection from this module
 * shares that bean.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PlanModule {

    PlanBean bean = new PlanBean();

    @PerFragment
    @Provides
    PlanBean providesPlanBean() {
        return bean;
    }
}
