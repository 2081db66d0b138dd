package com.jalnolin.common.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AuthRepository from two providers of the same type. Each provider carries a different
 * qualifier, so their positions must match the constructor.
 */
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthDataSource> mAuthRemoteDataSourceProvider;
  private final Provider<AuthDataSource> mAuthLocalDataSourceProvider;

  public AuthRepository_Factory(Provider<AuthDataSource> mAuthRemoteDataSourceProvider, Provider<AuthDataSource> mAuthLocalDataSourceProvider) {  
    assert mAuthRemoteDataSourceProvider != null;
    this.mAuthRemoteDataSourceProvider = mAuthRemoteDataSourceProvider;
    assert mAuthLocalDataSourceProvider != null;
    this.mAuthLocalDataSourceProvider = mAuthLocalDataSourceProvider;
  }

  @Override
  public AuthRepository get() {  
    return new AuthRepository(mAuthRemoteDataSourceProvider.get(), mAuthLocalDataSourceProvider.get());
  }

  public static Factory<AuthRepository> create(Provider<AuthDataSource> mAuthRemoteDataSourceProvider, Provider<AuthDataSource> mAuthLocalDataSourceProvider) {  
    return new AuthRepository_Factory(mAuthRemoteDataSourceProvider, mAuthLocalDataSourceProvider);
  }
}
