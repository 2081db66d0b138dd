/*
 * Injects dependencies into ScannerActivity for Dagger. It holds one provider per injected
 * dependency. injectMembers first lets the base-class injector set the user manager, then takes a
 * PermissionsController and a UserCompanyManager from their providers into the activity's
 * package-visible fields. The static helpers each set one field from a given provider.
 */
package com.zxing.activity;

import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PermissionsController> mPermissionsControllerProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public ScannerActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later on get().
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  public static MembersInjector<ScannerActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new ScannerActivity_MembersInjector(
        userManagerProvider, mPermissionsControllerProvider, mUserCompanyManagerProvider);
  }

  @Override
  public void injectMembers(ScannerActivity instance) {
    // Rejects a null target with an explicit message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own, matching the superclass-first order.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mPermissionsController = mPermissionsControllerProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }

  /**
   * Single-field variant; it calls get() on each use, so what it returns on repeated calls depends
   * on the provider's scope.
   */
  public static void injectMPermissionsController(
      ScannerActivity instance, Provider<PermissionsController> mPermissionsControllerProvider) {
    instance.mPermissionsController = mPermissionsControllerProvider.get();
  }

  public static void injectMUserCompanyManager(
      ScannerActivity instance, Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }
}
