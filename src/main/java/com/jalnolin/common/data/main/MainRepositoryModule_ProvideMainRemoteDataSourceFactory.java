/*
 * Dagger factory for the Remote-qualified MainDataSource. Its get obtains a MainRemoteDataSource
 * from its provider and routes it through the module's provide method.
 */
package com.jalnolin.common.data.main;

import com.jalnolin.common.data.main.remote.MainRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainRepositoryModule_ProvideMainRemoteDataSourceFactory implements Factory<MainDataSource> {
  private final MainRepositoryModule module;
  private final Provider<MainRemoteDataSource> dataSourceProvider;

  public MainRepositoryModule_ProvideMainRemoteDataSourceFactory(MainRepositoryModule module, Provider<MainRemoteDataSource> dataSourceProvider) {  
    // Checked only when assertions are enabled, so in a normal run a null provider fails later, at
    // get.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MainDataSource get() {  
    // If provideMainRemoteDataSource returns null, this throws instead of handing a null source to
    // the repository.
    return Preconditions.checkNotNull(module.provideMainRemoteDataSource(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainDataSource> create(MainRepositoryModule module, Provider<MainRemoteDataSource> dataSourceProvider) {  
    return new MainRepositoryModule_ProvideMainRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
