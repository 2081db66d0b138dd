/*
 * Injects the fields of InspectionsPlanManager. The base activity's user manager is set first
 * through that class's own injector, then the three fields declared here, each from its provider.
 * The static create method builds an injector from the four providers.
 */
package com.jalnolin.application.inspections.inspectionsplan;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user manager of the base activity, then the manager's badge manager, permissions and
 * company manager.
 */
public final class InspectionsPlanManager_MembersInjector implements MembersInjector<InspectionsPlanManager> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<BadgeNumberManager> mBadgeNumberManagerProvider;
  private final Provider<PermissionsController> mPermissionsControllerProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public InspectionsPlanManager_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.mBadgeNumberManagerProvider = mBadgeNumberManagerProvider;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  public static MembersInjector<InspectionsPlanManager> create(Provider<UserManager> userManagerProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new InspectionsPlanManager_MembersInjector(userManagerProvider, mBadgeNumberManagerProvider,
        mPermissionsControllerProvider, mUserCompanyManagerProvider);
  }

  @Override
  public void injectMembers(InspectionsPlanManager instance) {
    // A null target fails at once with a NullPointerException rather than partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's field is set by its own injector, so this class needs no access to it.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    // Each get() runs once per injection; the provider decides whether it returns a shared
    // instance.
    instance.mBadgeNumberManager = mBadgeNumberManagerProvider.get();
    instance.mPermissionsController = mPermissionsControllerProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }
}
