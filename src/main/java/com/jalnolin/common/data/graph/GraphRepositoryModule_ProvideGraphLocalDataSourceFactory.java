/*
 * Dagger factory that yields the @Local source by calling the module's provider method on every
 * get().
 */
package com.jalnolin.common.data.graph;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GraphRepositoryModule_ProvideGraphLocalDataSourceFactory implements Factory<GraphDataSource> {
  private final GraphRepositoryModule module;

  public GraphRepositoryModule_ProvideGraphLocalDataSourceFactory(GraphRepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public GraphDataSource get() {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provider
    // returns null. provideGraphLocalDataSource always builds a new object, so that never happens.
    return Preconditions.checkNotNull(
        module.provideGraphLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GraphDataSource> create(GraphRepositoryModule module) {  
    return new GraphRepositoryModule_ProvideGraphLocalDataSourceFactory(module);
  }
}
