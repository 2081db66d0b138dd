/*
 * Dagger factory for ObjectModelRepository in which each get() asks both providers for a value and
 * calls the injecting constructor. A new repository is therefore made on each call, and any
 * sharing of the sources depends on what the providers return. The arguments are passed local
 * first, then remote.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectModelRepository_Factory implements Factory<ObjectModelRepository> {
  private final Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider;
  private final Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider;

  /**
   * Null providers are caught here only when assertions are enabled.
   */
  public ObjectModelRepository_Factory(Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider, Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider) {  
    assert objectModeLocalDataSourceProvider != null;
    this.objectModeLocalDataSourceProvider = objectModeLocalDataSourceProvider;
    assert objectModeRemoteDataSourceProvider != null;
    this.objectModeRemoteDataSourceProvider = objectModeRemoteDataSourceProvider;
  }

  @Override
  public ObjectModelRepository get() {  
    // Order matters: the constructor takes local first, then remote. The two types are distinct,
    // so a swap would fail to compile.
    return new ObjectModelRepository(objectModeLocalDataSourceProvider.get(), objectModeRemoteDataSourceProvider.get());
  }

  public static Factory<ObjectModelRepository> create(Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider, Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider) {  
    return new ObjectModelRepository_Factory(objectModeLocalDataSourceProvider, objectModeRemoteDataSourceProvider);
  }
}
