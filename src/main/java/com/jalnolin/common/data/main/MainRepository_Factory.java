/*
 * Dagger factory for MainRepository; get itself does no caching, so each call builds a new
 * repository from the provided remote source.
 */
package com.jalnolin.common.data.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<MainDataSource> mainDataSourceRemoteProvider;

  public MainRepository_Factory(Provider<MainDataSource> mainDataSourceRemoteProvider) {  
    assert mainDataSourceRemoteProvider != null;
    this.mainDataSourceRemoteProvider = mainDataSourceRemoteProvider;
  }

  @Override
  public MainRepository get() {  
    // The provider is asked once per get, so the repository receives whatever instance that
    // provider's scoping yields.
    return new MainRepository(mainDataSourceRemoteProvider.get());
  }

  public static Factory<MainRepository> create(Provider<MainDataSource> mainDataSourceRemoteProvider) {  
    return new MainRepository_Factory(mainDataSourceRemoteProvider);
  }
}
