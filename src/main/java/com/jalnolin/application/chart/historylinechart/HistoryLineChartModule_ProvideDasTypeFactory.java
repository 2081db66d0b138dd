/*
 * A Dagger factory that reads the device type from a HistoryLineChartModule each time get is
 * called.
 */
package com.jalnolin.application.chart.historylinechart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryLineChartModule_ProvideDasTypeFactory implements Factory<Integer> {
  private final HistoryLineChartModule module;

  public HistoryLineChartModule_ProvideDasTypeFactory(
      HistoryLineChartModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // provideDasType returns a primitive int, which is boxed here, so this null check can never
    // fail.
    return Preconditions.checkNotNull(
      module.provideDasType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      HistoryLineChartModule module) {
    return new HistoryLineChartModule_ProvideDasTypeFactory(module);
  }
}
