/*
 * Dagger factory that obtains the bean from the module on each get and rejects a null result with
 * a NullPointerException.
 */
package com.jalnolin.application.workorder.workorderdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory
        implements Factory<DetatilsBean> {
    private final WorkOrderDetatilsModule module;

    public WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory(WorkOrderDetatilsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DetatilsBean get() {
        return Preconditions.checkNotNull(
                module.providesDetatilsBean(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor; repeated get calls still return whatever the module
     * returns, here the one bean.
     */
    public static Factory<DetatilsBean> create(WorkOrderDetatilsModule module) {
        return new WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory(module);
    }
}
