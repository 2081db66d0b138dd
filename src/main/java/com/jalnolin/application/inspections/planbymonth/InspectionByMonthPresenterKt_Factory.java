/*
 * Creates InspectionByMonthPresenterKt objects from four dependency providers and a members
 * injector, all fixed when the factory is built. Each get() call constructs a fresh presenter from
 * the current provider values and then applies member injection before returning it. The factory
 * keeps no other state, so one instance can serve any number of get() calls.
 */
package com.jalnolin.application.inspections.planbymonth;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionByMonthPresenterKt_Factory
    implements Factory<InspectionByMonthPresenterKt> {
  /**
   * Applied after construction to fill any injected members of the presenter; the constructor
   * itself never sees those values.
   */
  private final MembersInjector<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtMembersInjector;

  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  private final Provider<SysUser> mSysUserProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  public InspectionByMonthPresenterKt_Factory(
      MembersInjector<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtMembersInjector,
      Provider<InspectionRepository> mInspectionRepositoryProvider,
      Provider<SysUser> mSysUserProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    // Null checks only take effect with assertions enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert inspectionByMonthPresenterKtMembersInjector != null;
    this.inspectionByMonthPresenterKtMembersInjector =
        inspectionByMonthPresenterKtMembersInjector;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
    assert mSysUserProvider != null;
    this.mSysUserProvider = mSysUserProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
  }

  @Override
  public InspectionByMonthPresenterKt get() {
    // The argument order here is repository, user, company manager, then SysMan repository, which
    // differs from the day-plan factory. A reordering of the presenter's constructor must be
    // matched here.
    return MembersInjectors.injectMembers(
        inspectionByMonthPresenterKtMembersInjector,
        new InspectionByMonthPresenterKt(
            mInspectionRepositoryProvider.get(),
            mSysUserProvider.get(),
            mUserCompanyManagerProvider.get(),
            mSysManRepositoryProvider.get()));
  }

  /**
   * Static construction path that exposes only the Factory interface to the caller.
   */
  public static Factory<InspectionByMonthPresenterKt> create(
      MembersInjector<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtMembersInjector,
      Provider<InspectionRepository> mInspectionRepositoryProvider,
      Provider<SysUser> mSysUserProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    return new InspectionByMonthPresenterKt_Factory(
        inspectionByMonthPresenterKtMembersInjector,
        mInspectionRepositoryProvider,
        mSysUserProvider,
        mUserCompanyManagerProvider,
        mSysManRepositoryProvider);
  }
}
