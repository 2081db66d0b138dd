/*
 * Dagger factory for the Local-qualified ObjectModeLocalDataSource. Its get() takes an instance
 * from the provider, passes it through ObjectModelModule.providesObjectModeLocal and rejects a
 * null result. The module and the provider are fixed at construction.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObjectModelModule_ProvidesObjectModeLocalFactory implements Factory<ObjectModeLocalDataSource> {
  private final ObjectModelModule module;
  private final Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider;

  /**
   * These asserts reject null arguments only when JVM assertions are enabled.
   */
  public ObjectModelModule_ProvidesObjectModeLocalFactory(ObjectModelModule module, Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert objectModeLocalDataSourceProvider != null;
    this.objectModeLocalDataSourceProvider = objectModeLocalDataSourceProvider;
  }

  @Override
  public ObjectModeLocalDataSource get() {  
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.providesObjectModeLocal(objectModeLocalDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectModeLocalDataSource> create(ObjectModelModule module, Provider<ObjectModeLocalDataSource> objectModeLocalDataSourceProvider) {  
    return new ObjectModelModule_ProvidesObjectModeLocalFactory(module, objectModeLocalDataSourceProvider);
  }
}
