/*
 * Dagger members injector that assigns AuthenticatorService's authenticator field from a Provider,
 * either through injectMembers on a created injector or through the static helper.
 */
package com.jalnolin.common.app.service;

import com.jalnolin.common.accounts.Authenticator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorService_MembersInjector implements MembersInjector<AuthenticatorService> {
  private final Provider<Authenticator> mAuthenticatorProvider;

  public AuthenticatorService_MembersInjector(Provider<Authenticator> mAuthenticatorProvider) {  
    // Assertions run only when enabled, so otherwise a null provider is stored and only fails
    // later, on get.
    assert mAuthenticatorProvider != null;
    this.mAuthenticatorProvider = mAuthenticatorProvider;
  }

  public static MembersInjector<AuthenticatorService> create(Provider<Authenticator> mAuthenticatorProvider) {  
      return new AuthenticatorService_MembersInjector(mAuthenticatorProvider);
  }

  @Override
  public void injectMembers(AuthenticatorService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether services share one Authenticator depends on the
    // provider's scope.
    instance.mAuthenticator = mAuthenticatorProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on the instance.
   */
  public static void injectMAuthenticator(AuthenticatorService instance, Provider<Authenticator> mAuthenticatorProvider) {
    instance.mAuthenticator = mAuthenticatorProvider.get();
  }
}
