/*
 * Dagger factory for the @Remote source. Each get() asks the injected provider for a
 * GraphRemoteDataSource and passes it through the module's provider method, which returns it
 * unchanged.
 */
package com.jalnolin.common.data.graph;

import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory implements Factory<GraphDataSource> {
  private final GraphRepositoryModule module;
  private final Provider<GraphRemoteDataSource> dataSourceProvider;

  public GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory(GraphRepositoryModule module, Provider<GraphRemoteDataSource> dataSourceProvider) {  
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null argument
    // is stored here and only fails later, at get().
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override 
  public GraphDataSource get() {  
    return Preconditions.checkNotNull(
        module.provideGraphRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GraphDataSource> create(GraphRepositoryModule module, Provider<GraphRemoteDataSource> dataSourceProvider) {  
    return new GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
