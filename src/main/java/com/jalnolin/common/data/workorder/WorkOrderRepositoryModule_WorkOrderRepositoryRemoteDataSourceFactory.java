/*
 * Supplies the @Remote WorkOrderDataSource for Dagger: it gets a WorkOrderRemoteDataSource from
 * its provider and returns it through the module's provider method.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory
    implements Factory<WorkOrderDataSource> {
  private final WorkOrderRepositoryModule module;

  private final Provider<WorkOrderRemoteDataSource> remoteDataSourceProvider;

  public WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory(
      WorkOrderRepositoryModule module,
      Provider<WorkOrderRemoteDataSource> remoteDataSourceProvider) {
    // These assertions are skipped unless the JVM enables them, so a null module or provider then
    // fails inside get().
    assert module != null;
    this.module = module;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public WorkOrderDataSource get() {
    // A null from the module method stops here with this message instead of being injected into
    // WorkOrderRepository.
    return Preconditions.checkNotNull(
        module.workOrderRepositoryRemoteDataSource(remoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that pairs the module with the remote-source provider.
   */
  public static Factory<WorkOrderDataSource> create(
      WorkOrderRepositoryModule module,
      Provider<WorkOrderRemoteDataSource> remoteDataSourceProvider) {
    return new WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory(
        module, remoteDataSourceProvider);
  }
}
