/*
 * Dagger factory for the Local-qualified MainDataSource. Its get pulls a MainLocalDataSource from
 * the provider and passes it through the module's provide method.
 */
package com.jalnolin.common.data.main;

import com.jalnolin.common.data.main.local.MainLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainRepositoryModule_ProvideMainLocalDataSourceFactory implements Factory<MainDataSource> {
  private final MainRepositoryModule module;
  private final Provider<MainLocalDataSource> dataSourceProvider;

  public MainRepositoryModule_ProvideMainLocalDataSourceFactory(MainRepositoryModule module, Provider<MainLocalDataSource> dataSourceProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument
    // surfaces later, when get is called.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MainDataSource get() {  
    // checkNotNull throws with this message if the module method returns null, because the binding
    // is not marked nullable.
    return Preconditions.checkNotNull(module.provideMainLocalDataSource(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainDataSource> create(MainRepositoryModule module, Provider<MainLocalDataSource> dataSourceProvider) {  
    return new MainRepositoryModule_ProvideMainLocalDataSourceFactory(module, dataSourceProvider);
  }
}
