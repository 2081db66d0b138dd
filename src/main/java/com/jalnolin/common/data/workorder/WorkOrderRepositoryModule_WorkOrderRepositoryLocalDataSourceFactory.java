/*
 * Supplies the @Local WorkOrderDataSource for Dagger: it gets a WorkOrderLocalDataSource from its
 * provider and returns it through the module's provider method.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory
    implements Factory<WorkOrderDataSource> {
  private final WorkOrderRepositoryModule module;

  private final Provider<WorkOrderLocalDataSource> localDataSourceProvider;

  public WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory(
      WorkOrderRepositoryModule module,
      Provider<WorkOrderLocalDataSource> localDataSourceProvider) {
    // These checks run only with assertions enabled, so a null argument otherwise shows up later,
    // inside get().
    assert module != null;
    this.module = module;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WorkOrderDataSource get() {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message, so null is never injected.
    return Preconditions.checkNotNull(
        module.workOrderRepositoryLocalDataSource(localDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that pairs the module with the local-source provider.
   */
  public static Factory<WorkOrderDataSource> create(
      WorkOrderRepositoryModule module,
      Provider<WorkOrderLocalDataSource> localDataSourceProvider) {
    return new WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory(
        module, localDataSourceProvider);
  }
}
