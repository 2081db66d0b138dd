/*
 * Fills the four injected fields of a StartupActivity (logger, account manager, main repository
 * and user manager) from Dagger providers. The providers are captured once, through create or the
 * constructor, and each injectMembers call asks every provider for a value with get() and assigns
 * the results in a fixed order. The static inject methods set one field at a time from a provider
 * passed in by the caller.
 */
package com.jalnolin.application;

import android.accounts.AccountManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<Logger> mLoggerProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<MainRepository> mMainRepositoryProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public StartupActivity_MembersInjector(
      Provider<Logger> mLoggerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<UserManager> mUserManagerProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert mLoggerProvider != null;
    this.mLoggerProvider = mLoggerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mMainRepositoryProvider != null;
    this.mMainRepositoryProvider = mMainRepositoryProvider;
    assert mUserManagerProvider != null;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<Logger> mLoggerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<UserManager> mUserManagerProvider) {  
        return new StartupActivity_MembersInjector(
        mLoggerProvider, mAccountManagerProvider, mMainRepositoryProvider, mUserManagerProvider);
  }

  /**
   * Rejects a null target before touching any provider, so no get() is called for it.
   */
  @Override
  public void injectMembers(StartupActivity instance) {  
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.mLogger = mLoggerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mMainRepository = mMainRepositoryProvider.get();
    instance.mUserManager = mUserManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check instance; with a null instance the
   * provider's get() still runs before the field write throws NullPointerException.
   */
  public static void injectMLogger(
      StartupActivity instance, Provider<Logger> mLoggerProvider) {
    instance.mLogger = mLoggerProvider.get();
  }

  public static void injectMAccountManager(
      StartupActivity instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMMainRepository(
      StartupActivity instance, Provider<MainRepository> mMainRepositoryProvider) {
    instance.mMainRepository = mMainRepositoryProvider.get();
  }

  public static void injectMUserManager(
      StartupActivity instance, Provider<UserManager> mUserManagerProvider) {
    instance.mUserManager = mUserManagerProvider.get();
  }
}
