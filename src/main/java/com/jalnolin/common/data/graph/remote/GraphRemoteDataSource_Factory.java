/*
 * Dagger factory that builds a new GraphRemoteDataSource on each get(), pulling a Retrofit from
 * its provider at that moment, so each instance creates its own GraphService.
 */
package com.jalnolin.common.data.graph.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GraphRemoteDataSource_Factory implements Factory<GraphRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public GraphRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {  
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public GraphRemoteDataSource get() {  
    return new GraphRemoteDataSource(retrofitProvider.get());
  }

  public static Factory<GraphRemoteDataSource> create(Provider<Retrofit> retrofitProvider) {  
    return new GraphRemoteDataSource_Factory(retrofitProvider);
  }
}
