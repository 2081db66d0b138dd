/*
 * Dagger factory that builds a GraphRepository from two GraphDataSource providers: the local one
 * first and the remote one second, matching the constructor's parameter order.
 */
package com.jalnolin.common.data.graph;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphRepository_Factory implements Factory<GraphRepository> {
  private final Provider<GraphDataSource> graphLocalDataSourceProvider;
  private final Provider<GraphDataSource> graphRemoteDataSourceProvider;

  public GraphRepository_Factory(Provider<GraphDataSource> graphLocalDataSourceProvider, Provider<GraphDataSource> graphRemoteDataSourceProvider) {  
    assert graphLocalDataSourceProvider != null;
    this.graphLocalDataSourceProvider = graphLocalDataSourceProvider;
    assert graphRemoteDataSourceProvider != null;
    this.graphRemoteDataSourceProvider = graphRemoteDataSourceProvider;
  }

  @Override 
  public GraphRepository get() {  
    // Constructs a new repository on every call and pulls both sources at that moment. Swapping
    // the two providers would route all queries to the local source.
    return new GraphRepository(graphLocalDataSourceProvider.get(), graphRemoteDataSourceProvider.get());
  }

  public static Factory<GraphRepository> create(Provider<GraphDataSource> graphLocalDataSourceProvider, Provider<GraphDataSource> graphRemoteDataSourceProvider) {  
    return new GraphRepository_Factory(graphLocalDataSourceProvider, graphRemoteDataSourceProvider);
  }
}
