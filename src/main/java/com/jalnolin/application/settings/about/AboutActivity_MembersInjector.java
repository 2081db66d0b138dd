/*
 * Fills the injected fields of an AboutActivity from six providers. injectMembers first runs the
 * base class's user-manager step with userManagerProvider, then sets each field declared here,
 * including userManager from that same provider. The static single-field methods let a caller set
 * one field at a time. No such method exists for mResUrl, so only injectMembers sets it.
 */
package com.jalnolin.application.settings.about;

import android.app.ActivityManager;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector
    implements MembersInjector<AboutActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ActivityManager> mActivityManagerProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

  private final Provider<String> mResUrlProvider;

  public AboutActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<ActivityManager> mActivityManagerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<String> mResUrlProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails later, on first
    // injection.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mActivityManagerProvider != null;
    this.mActivityManagerProvider = mActivityManagerProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    assert mResUrlProvider != null;
    this.mResUrlProvider = mResUrlProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<ActivityManager> mActivityManagerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<String> mResUrlProvider) {
    return new AboutActivity_MembersInjector(userManagerProvider, mActivityManagerProvider, mUserCompanyManagerProvider, permissionsControllerProvider, badgeNumberManagerProvider, mResUrlProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected first, before the fields declared in AboutActivity.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mActivityManager = mActivityManagerProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
    instance.permissionsController = permissionsControllerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.badgeNumberManager = badgeNumberManagerProvider.get();
    // This is the base string that the activity concatenates into its release-notes and
    // download-guide addresses.
    instance.mResUrl = mResUrlProvider.get();
  }

  public static void injectMActivityManager(
      AboutActivity instance, Provider<ActivityManager> mActivityManagerProvider) {
    instance.mActivityManager = mActivityManagerProvider.get();
  }

  public static void injectMUserCompanyManager(
      AboutActivity instance, Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }

  public static void injectPermissionsController(
      AboutActivity instance, Provider<PermissionsController> permissionsControllerProvider) {
    instance.permissionsController = permissionsControllerProvider.get();
  }

  /**
   * Sets only the field declared in AboutActivity; the base class's step runs only through
   * injectMembers.
   */
  public static void injectUserManager(
      AboutActivity instance, Provider<UserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectBadgeNumberManager(
      AboutActivity instance, Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    instance.badgeNumberManager = badgeNumberManagerProvider.get();
  }
}
