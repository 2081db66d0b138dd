package com.jalnolin.common.data.auth;

import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory implements Factory<AuthDataSource> {
  private final AuthRepositoryModule module;
  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  /**
   * Asserts are skipped unless assertions are enabled at runtime.
   */
  public AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory(AuthRepositoryModule module, Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert authRemoteDataSourceProvider != null;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  /**
   * A null from provideDevicesRemoteDataSource throws here instead of reaching AuthRepository.
   */
  @Override
  public AuthDataSource get() {  
    return Preconditions.checkNotNull(
        module.provideDevicesRemoteDataSource(authRemoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthDataSource> create(AuthRepositoryModule module, Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {  
    return new AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory(module, authRemoteDataSourceProvider);
  }
}
