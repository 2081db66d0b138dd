/*
 * A Dagger factory that reads the device id from a HistoryLineChartModule each time get is called.
 */
package com.jalnolin.application.chart.historylinechart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryLineChartModule_ProvideIDFactory implements Factory<Long> {
  private final HistoryLineChartModule module;

  public HistoryLineChartModule_ProvideIDFactory(HistoryLineChartModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    // provideID returns a primitive long, which is boxed to Long here, so this null check can
    // never fail.
    return Preconditions.checkNotNull(
      module.provideID(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(HistoryLineChartModule module) {
    return new HistoryLineChartModule_ProvideIDFactory(module);
  }
}
