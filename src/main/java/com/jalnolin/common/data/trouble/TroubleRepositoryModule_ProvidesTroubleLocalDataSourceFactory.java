/*
 * A Dagger factory for the @Local TroubleLocalDataSource binding. get() asks the unqualified
 * provider for an instance, passes it through the module's providesTroubleLocalDataSource, and
 * rejects a null result. The static create() builds the factory, and whoever holds it calls get()
 * each time an instance is needed.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory implements Factory<TroubleLocalDataSource> {
  private final TroubleRepositoryModule module;
  private final Provider<TroubleLocalDataSource> troubleLocalDataSourceProvider;
  
  /**
   * These asserts run only when the JVM has assertions enabled. Without them a null argument is
   * stored, and the failure appears later in get().
   */
  public TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory(TroubleRepositoryModule module, Provider<TroubleLocalDataSource> troubleLocalDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert troubleLocalDataSourceProvider != null;
    this.troubleLocalDataSourceProvider = troubleLocalDataSourceProvider;
  }

  @Override
  public TroubleLocalDataSource get() {    
    // The provider is read first and the module method is called second. Because the method is not
    // @Nullable, a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesTroubleLocalDataSource(troubleLocalDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TroubleLocalDataSource> create(TroubleRepositoryModule module, Provider<TroubleLocalDataSource> troubleLocalDataSourceProvider) {    
    return new TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory(module, troubleLocalDataSourceProvider);
  }
}
