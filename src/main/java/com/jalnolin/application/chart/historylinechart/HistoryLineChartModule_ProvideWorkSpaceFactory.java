/*
 * A Dagger factory that reads the workspace from a HistoryLineChartModule each time get is called.
 */
package com.jalnolin.application.chart.historylinechart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryLineChartModule_ProvideWorkSpaceFactory implements Factory<Integer> {
  private final HistoryLineChartModule module;

  public HistoryLineChartModule_ProvideWorkSpaceFactory(
      HistoryLineChartModule module) {
    // The assert runs only when JVM assertions are enabled, so a null module is otherwise accepted
    // here.
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // provideWorkSpace returns a primitive int, which is boxed here, so this null check can never
    // fail.
    return Preconditions.checkNotNull(
      module.provideWorkSpace(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      HistoryLineChartModule module) {
    return new HistoryLineChartModule_ProvideWorkSpaceFactory(module);
  }
}
