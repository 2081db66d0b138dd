package com.jalnolin.common.data.auth;

import com.jalnolin.common.data.auth.local.AuthLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory implements Factory<AuthDataSource> {
  private final AuthRepositoryModule module;
  private final Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  /**
   * The asserts only run when the JVM has assertions enabled, so null arguments are otherwise
   * caught later.
   */
  public AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory(AuthRepositoryModule module, Provider<AuthLocalDataSource> authLocalDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert authLocalDataSourceProvider != null;
    this.authLocalDataSourceProvider = authLocalDataSourceProvider;
  }

  @Override
  public AuthDataSource get() {  
    return Preconditions.checkNotNull(
        module.provideDevicesLocalDataSource(authLocalDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthDataSource> create(AuthRepositoryModule module, Provider<AuthLocalDataSource> authLocalDataSourceProvider) {  
    return new AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory(module, authLocalDataSourceProvider);
  }
}
