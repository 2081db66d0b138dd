/*
 * A Dagger factory for the @Remote TroubleRemoteDataSource binding. Each get() takes an instance
 * from the unqualified provider, routes it through the module's providsTroubleRemoteDataSource
 * method, and fails on null. create() is the static way to build it, and the result acts as the
 * Provider that later supplies TroubleRepository.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory implements Factory<TroubleRemoteDataSource> {
  private final TroubleRepositoryModule module;
  private final Provider<TroubleRemoteDataSource> troubleRemoteDataSourceProvider;
  
  /**
   * The null checks here are Java asserts, so they are skipped unless assertions are enabled at
   * runtime.
   */
  public TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory(TroubleRepositoryModule module, Provider<TroubleRemoteDataSource> troubleRemoteDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert troubleRemoteDataSourceProvider != null;
    this.troubleRemoteDataSourceProvider = troubleRemoteDataSourceProvider;
  }

  @Override
  public TroubleRemoteDataSource get() {    
    // If the module method returns null, the NullPointerException carries this message, because
    // the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.providsTroubleRemoteDataSource(troubleRemoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TroubleRemoteDataSource> create(TroubleRepositoryModule module, Provider<TroubleRemoteDataSource> troubleRemoteDataSourceProvider) {    
    return new TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory(module, troubleRemoteDataSourceProvider);
  }
}
