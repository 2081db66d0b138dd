/*
 * Fills an AuthenticatorActivity's three injected fields from providers supplied at construction.
 * injectMembers reads each provider on every call and writes the user data store, the repository
 * and the account manager in that order. The static inject methods set a single field from a
 * provider passed at call time, independent of any instance of this class.
 */
package com.jalnolin.common.accounts;

import android.accounts.AccountManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorActivity_MembersInjector implements MembersInjector<AuthenticatorActivity> {
  private final Provider<UserDataStore> mUserDataStoreProvider;
  private final Provider<MainRepository> mMainRepositoryProvider;
  private final Provider<AccountManager> mAccountManagerProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider fails later, at injection time.
   */
  public AuthenticatorActivity_MembersInjector(Provider<UserDataStore> mUserDataStoreProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    assert mUserDataStoreProvider != null;
    this.mUserDataStoreProvider = mUserDataStoreProvider;
    assert mMainRepositoryProvider != null;
    this.mMainRepositoryProvider = mMainRepositoryProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  /**
   * Factory that just forwards to the constructor, so callers can obtain an injector without
   * calling new.
   */
  public static MembersInjector<AuthenticatorActivity> create(
      Provider<UserDataStore> mUserDataStoreProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    return new AuthenticatorActivity_MembersInjector(
        mUserDataStoreProvider, mMainRepositoryProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticatorActivity instance) {
    // Rejects a null activity up front with an explicit message, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two injections share an instance depends on
    // the provider's own scoping.
    instance.mUserDataStore = mUserDataStoreProvider.get();
    instance.mMainRepository = mMainRepositoryProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  /**
   * Sets only mUserDataStore and leaves the other fields untouched; the two methods below do the
   * same for their own fields.
   */
  public static void injectMUserDataStore(
      AuthenticatorActivity instance, Provider<UserDataStore> mUserDataStoreProvider) {
    instance.mUserDataStore = mUserDataStoreProvider.get();
  }

  public static void injectMMainRepository(
      AuthenticatorActivity instance, Provider<MainRepository> mMainRepositoryProvider) {
    instance.mMainRepository = mMainRepositoryProvider.get();
  }

  public static void injectMAccountManager(
      AuthenticatorActivity instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }
}
