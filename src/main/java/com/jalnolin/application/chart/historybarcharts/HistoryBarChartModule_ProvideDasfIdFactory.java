/*
 * Supplies the @DeviceId binding by calling provideDasfId on the held module on each get and
 * boxing the long result into a Long; create is a static shortcut for the constructor.
 */
package com.jalnolin.application.chart.historybarcharts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryBarChartModule_ProvideDasfIdFactory implements Factory<Long> {
    private final HistoryBarChartModule module;

    public HistoryBarChartModule_ProvideDasfIdFactory(HistoryBarChartModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Long get() {
        // The value is a boxed primitive, so it is never null and this check always passes.
        return Preconditions.checkNotNull(
                module.provideDasfId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(HistoryBarChartModule module) {
        return new HistoryBarChartModule_ProvideDasfIdFactory(module);
    }
}
