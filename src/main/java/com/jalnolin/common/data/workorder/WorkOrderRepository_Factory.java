/*
 * Dagger factory that builds a WorkOrderRepository from one local and one remote
 * WorkOrderDataSource provider. Each get() takes one instance from each provider and passes them
 * in local-then-remote order, so every call constructs a new repository. create() is a static
 * shortcut to the constructor.
 */
package com.jalnolin.common.data.workorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderRepository_Factory implements Factory<WorkOrderRepository> {
  private final Provider<WorkOrderDataSource> localDataSourceProvider;

  private final Provider<WorkOrderDataSource> remoteDataSourceProvider;

  public WorkOrderRepository_Factory(
      Provider<WorkOrderDataSource> localDataSourceProvider,
      Provider<WorkOrderDataSource> remoteDataSourceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when get() calls it.
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public WorkOrderRepository get() {
    return new WorkOrderRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static Factory<WorkOrderRepository> create(
      Provider<WorkOrderDataSource> localDataSourceProvider,
      Provider<WorkOrderDataSource> remoteDataSourceProvider) {
    return new WorkOrderRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
