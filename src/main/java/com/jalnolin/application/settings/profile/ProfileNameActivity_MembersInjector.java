/*
 * Fills a ProfileNameActivity's injected fields for Dagger. injectMembers rejects a null activity,
 * sets the inherited user manager through the base activity's injector, then takes a user data
 * store from its provider. The static injectMUserDataStore sets that one field on its own from a
 * given provider.
 */
package com.jalnolin.application.settings.profile;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileNameActivity_MembersInjector implements MembersInjector<ProfileNameActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserDataStore> mUserDataStoreProvider;

  public ProfileNameActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<UserDataStore> mUserDataStoreProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mUserDataStoreProvider != null;
    this.mUserDataStoreProvider = mUserDataStoreProvider;
  }

  public static MembersInjector<ProfileNameActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<UserDataStore> mUserDataStoreProvider) {
    return new ProfileNameActivity_MembersInjector(userManagerProvider, mUserDataStoreProvider);
  }

  @Override
  public void injectMembers(ProfileNameActivity instance) {
    // A null target fails at once with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    // Each injection asks the provider again, so whether the store is reused depends on the
    // provider's scope.
    instance.mUserDataStore = mUserDataStoreProvider.get();
  }

  public static void injectMUserDataStore(
      ProfileNameActivity instance, Provider<UserDataStore> mUserDataStoreProvider) {
    instance.mUserDataStore = mUserDataStoreProvider.get();
  }
}
