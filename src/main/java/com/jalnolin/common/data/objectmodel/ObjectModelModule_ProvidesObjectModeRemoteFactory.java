/*
 * Dagger factory for the Remote-qualified ObjectModeRemoteDataSource. Each get() fetches an
 * instance from the provider, passes it through ObjectModelModule.providesObjectModeRemote and
 * throws rather than return null. create() only wraps the constructor.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObjectModelModule_ProvidesObjectModeRemoteFactory implements Factory<ObjectModeRemoteDataSource> {
  private final ObjectModelModule module;
  private final Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider;

  /**
   * Both arguments are checked by assert, so the checks run only when JVM assertions are on.
   */
  public ObjectModelModule_ProvidesObjectModeRemoteFactory(ObjectModelModule module, Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert objectModeRemoteDataSourceProvider != null;
    this.objectModeRemoteDataSourceProvider = objectModeRemoteDataSourceProvider;
  }

  @Override
  public ObjectModeRemoteDataSource get() {  
    // Preconditions.checkNotNull raises NullPointerException with the given message when the
    // module returns null.
    return Preconditions.checkNotNull(
        module.providesObjectModeRemote(objectModeRemoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectModeRemoteDataSource> create(ObjectModelModule module, Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider) {  
    return new ObjectModelModule_ProvidesObjectModeRemoteFactory(module, objectModeRemoteDataSourceProvider);
  }
}
