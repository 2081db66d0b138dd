/*
 * A Dagger factory for TroubleRepository. Each get() calls the local provider and then the remote
 * provider, and passes both results to the constructor. The factory keeps no instance itself, so
 * every call to get() builds a new repository. create() is the static way to obtain it.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TroubleRepository_Factory implements Factory<TroubleRepository> {
  private final Provider<TroubleLocalDataSource> localDataSourceProvider;
  private final Provider<TroubleRemoteDataSource> remoteDataSourceProvider;
  
  /**
   * The asserts check both providers only when assertions are enabled; otherwise a null provider
   * fails in get().
   */
  public TroubleRepository_Factory(Provider<TroubleLocalDataSource> localDataSourceProvider, Provider<TroubleRemoteDataSource> remoteDataSourceProvider) {  
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TroubleRepository get() {    
    // Local is fetched before remote to match the constructor's parameter order.
    return new TroubleRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static Factory<TroubleRepository> create(Provider<TroubleLocalDataSource> localDataSourceProvider, Provider<TroubleRemoteDataSource> remoteDataSourceProvider) {    
    return new TroubleRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}
