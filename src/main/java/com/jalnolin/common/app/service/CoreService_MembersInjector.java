/*
 * Dagger members injector for CoreService that fills its bus, user manager and shared preferences
 * fields from three Providers. injectMembers sets all three in one call, while each static helper
 * sets a single field. The target fields are package-private in CoreService, which is what lets
 * this class, in the same package, assign them directly.
 */
package com.jalnolin.common.app.service;

import android.content.SharedPreferences;

import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class CoreService_MembersInjector implements MembersInjector<CoreService> {
  private final Provider<RxBus> mRxBusProvider;
  private final Provider<UserManager> mUserManagerProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public CoreService_MembersInjector(Provider<RxBus> mRxBusProvider, Provider<UserManager> mUserManagerProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {  
    // Assertions run only when enabled, so by default a null provider is stored and fails later,
    // on get.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
    assert mUserManagerProvider != null;
    this.mUserManagerProvider = mUserManagerProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<CoreService> create(Provider<RxBus> mRxBusProvider, Provider<UserManager> mUserManagerProvider, Provider<SharedPreferences> mSharedPreferencesProvider) {  
      return new CoreService_MembersInjector(mRxBusProvider, mUserManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CoreService instance) {  
    if (instance == null) {
      // Rejects a null service up front, before any field has been assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, so whether services share an instance
    // depends on that provider's scope.
    instance.mRxBus = mRxBusProvider.get();
    instance.mUserManager = mUserManagerProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  /**
   * Sets only the bus field and, unlike injectMembers, does no null check on the instance.
   */
  public static void injectMRxBus(CoreService instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMUserManager(CoreService instance, Provider<UserManager> mUserManagerProvider) {
    instance.mUserManager = mUserManagerProvider.get();
  }

  public static void injectMSharedPreferences(CoreService instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
