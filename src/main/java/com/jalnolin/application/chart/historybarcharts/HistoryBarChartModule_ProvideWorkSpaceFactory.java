/*
 * Supplies the @Workspace binding by calling provideWorkSpace on the held module on each get and
 * boxing the int result into an Integer; create is a static shortcut for the constructor.
 */
package com.jalnolin.application.chart.historybarcharts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryBarChartModule_ProvideWorkSpaceFactory implements Factory<Integer> {
    private final HistoryBarChartModule module;

    public HistoryBarChartModule_ProvideWorkSpaceFactory(HistoryBarChartModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        // The value is a boxed primitive, so it is never null and this check always passes.
        return Preconditions.checkNotNull(
                module.provideWorkSpace(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Integer> create(HistoryBarChartModule module) {
        return new HistoryBarChartModule_ProvideWorkSpaceFactory(module);
    }
}
