/*
 * Fills the injectable fields of a PlanUserActivity that already exists, instead of constructing
 * it. injectMembers first passes the user manager provider to BaseUserActivity_MembersInjector,
 * then assigns the four fields declared on PlanUserActivity, each from its own provider. Every
 * call reads each provider again, so injecting the same activity twice replaces its fields with
 * whatever the providers return the second time. The injector keeps no state beyond the five
 * providers given to the constructor or create.
 */
package com.jalnolin.application.inspections.planuser;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanUserActivity_MembersInjector implements MembersInjector<PlanUserActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<QiniuService> mQiniuServerProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  public PlanUserActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<QiniuService> mQiniuServerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mQiniuServerProvider != null;
    this.mQiniuServerProvider = mQiniuServerProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
  }

  public static MembersInjector<PlanUserActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<QiniuService> mQiniuServerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    return new PlanUserActivity_MembersInjector(
        userManagerProvider,
        mSysManRepositoryProvider,
        mQiniuServerProvider,
        mUserCompanyManagerProvider,
        mInspectionRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanUserActivity instance) {
    // A null instance fails at once with a clear message, instead of failing later on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helper receives the provider itself rather than a value, so it decides when get is
    // called on it.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    // These fields are written directly from this package, so they must stay visible to this class
    // on PlanUserActivity.
    instance.mSysManRepository = mSysManRepositoryProvider.get();
    instance.mQiniuServer = mQiniuServerProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
    instance.mInspectionRepository = mInspectionRepositoryProvider.get();
  }
}
