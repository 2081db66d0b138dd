/*
 * Dagger factory for WorkOrderLocalDataSource. Each get() call builds a new instance with a Logger
 * pulled from the provider, so nothing is cached here; create is a static shortcut for the
 * constructor.
 */
package com.jalnolin.common.data.workorder.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class WorkOrderLocalDataSource_Factory implements Factory<WorkOrderLocalDataSource> {
  private final Provider<Logger> loggerProvider;

  /**
   * These asserts only run when assertions are enabled. Otherwise a null provider is stored and
   * fails later, as a NullPointerException in get().
   */
  public WorkOrderLocalDataSource_Factory(Provider<Logger> loggerProvider) {    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WorkOrderLocalDataSource get() {
    return new WorkOrderLocalDataSource(loggerProvider.get());
  }

  public static Factory<WorkOrderLocalDataSource> create(Provider<Logger> loggerProvider) {
    return new WorkOrderLocalDataSource_Factory(loggerProvider);
  }
}
