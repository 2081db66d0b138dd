/*
 * Sets the UserManager field of a SettingsActivity from a provider. This happens either through
 * injectMembers, which rejects a null activity with its own message, or through the static
 * injectMUserManager, which has no check and fails on a null instance.
 */
package com.jalnolin.application.settings;

import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final Provider<UserManager> mUserManagerProvider;

  public SettingsActivity_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    assert mUserManagerProvider != null;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<UserManager> mUserManagerProvider) {
    return new SettingsActivity_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserManager = mUserManagerProvider.get();
  }

  public static void injectMUserManager(
      SettingsActivity instance, Provider<UserManager> mUserManagerProvider) {
    instance.mUserManager = mUserManagerProvider.get();
  }
}
