/*
 * Dagger factory that supplies WorkOrderStatisticsBean from a WorkOrderStatisticsModule. get calls
 * providesBean on each request and passes the result through a null check, so a null bean fails
 * with a NullPointerException carrying the quoted message. create is the static way to build a
 * factory.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderStatisticsModule_ProvidesBeanFactory implements Factory<WorkOrderStatisticsBean> {


    private final WorkOrderStatisticsModule module;

    public WorkOrderStatisticsModule_ProvidesBeanFactory(
            WorkOrderStatisticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WorkOrderStatisticsBean get() {
        // providesBean returns the module's stored field, so repeated get calls on one module
        // return the same bean.
        return Preconditions.checkNotNull(module.providesBean(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WorkOrderStatisticsBean> create(
            WorkOrderStatisticsModule module) {
        return new WorkOrderStatisticsModule_ProvidesBeanFactory(module);
    }
}
