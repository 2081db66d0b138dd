/*
 * Dagger factory that builds a TryOutPresenter. On every get call it takes each of the four
 * constructor dependencies from its provider, creates the presenter, and runs the members injector
 * on the new instance. Nothing is cached here, so each get builds a new presenter. The static
 * create method only wraps the constructor.
 */
package com.jalnolin.application.authenticator.tryout;

import android.accounts.AccountManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TryOutPresenter_Factory implements Factory<TryOutPresenter> {
  private final MembersInjector<TryOutPresenter> tryOutPresenterMembersInjector;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SmsService> smsServiceProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public TryOutPresenter_Factory(
      MembersInjector<TryOutPresenter> tryOutPresenterMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    // These asserts fire only when JVM assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert tryOutPresenterMembersInjector != null;
    this.tryOutPresenterMembersInjector = tryOutPresenterMembersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert smsServiceProvider != null;
    this.smsServiceProvider = smsServiceProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public TryOutPresenter get() {
    // The argument order must match the TryOutPresenter constructor: account manager, SMS service,
    // user data store, then main repository.
    return MembersInjectors.injectMembers(
        tryOutPresenterMembersInjector,
        new TryOutPresenter(
            accountManagerProvider.get(),
            smsServiceProvider.get(),
            userDataStoreProvider.get(),
            mainRepositoryProvider.get()));
  }

  /**
   * Static entry point that forwards to the constructor and returns the result typed as the
   * Factory interface.
   */
  public static Factory<TryOutPresenter> create(
      MembersInjector<TryOutPresenter> tryOutPresenterMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new TryOutPresenter_Factory(
        tryOutPresenterMembersInjector,
        accountManagerProvider,
        smsServiceProvider,
        userDataStoreProvider,
        mainRepositoryProvider);
  }
}
