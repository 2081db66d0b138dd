/*
 * Creates LoginPresenter instances for Dagger. Each get call pulls a value from each of four
 * providers and passes them to the presenter's constructor. It then runs the members injector on
 * the new object. The factory keeps nothing but the providers, so any caching or scoping depends
 * on the providers handed to create.
 */
package com.jalnolin.application.authenticator.login;

import android.accounts.AccountManager;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Applied after construction to fill LoginPresenter's injected fields or methods.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<MainRepository> mMainRepositoryProvider;
  private final Provider<UserDataStore> mUserDataStoreProvider;
  private final Provider<AccountManager> mAccountManagerProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<UserDataStore> mUserDataStoreProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is accepted
    // here and causes a NullPointerException later in get.
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert mMainRepositoryProvider != null;
    this.mMainRepositoryProvider = mMainRepositoryProvider;
    assert mUserDataStoreProvider != null;
    this.mUserDataStoreProvider = mUserDataStoreProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are resolved in constructor order: main repository, user data store, account
    // manager, then location repository. Member injection runs after the constructor returns, so
    // the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(
            mMainRepositoryProvider.get(),
            mUserDataStoreProvider.get(),
            mAccountManagerProvider.get(),
            locationRepositoryProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but exposes only the Factory type.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<UserDataStore> mUserDataStoreProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector,
        mMainRepositoryProvider,
        mUserDataStoreProvider,
        mAccountManagerProvider,
        locationRepositoryProvider);
  }
}
