/*
 * Builds InspectionStatisticPresenterKt instances. get() takes a value from each of four providers
 * and constructs the presenter with them in its constructor's parameter order. It then applies the
 * members injector before returning the object. create() wraps the constructor, and nothing is
 * cached, so every get() yields a new presenter.
 */
package com.jalnolin.application.inspections.statistic;

import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionStatisticPresenterKt_Factory implements Factory<InspectionStatisticPresenterKt> {
  /**
   * Runs after the constructor inside get(), so injected members are set on an already built
   * presenter.
   */
  private final MembersInjector<InspectionStatisticPresenterKt> inspectionStatisticPresenterKtMembersInjector;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<DefectRepository> mDefectRepositoryProvider;

  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  public InspectionStatisticPresenterKt_Factory(
      MembersInjector<InspectionStatisticPresenterKt> inspectionStatisticPresenterKtMembersInjector,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException in get().
    assert inspectionStatisticPresenterKtMembersInjector != null;
    this.inspectionStatisticPresenterKtMembersInjector = inspectionStatisticPresenterKtMembersInjector;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mDefectRepositoryProvider != null;
    this.mDefectRepositoryProvider = mDefectRepositoryProvider;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
  }

  @Override
  public InspectionStatisticPresenterKt get() {
    // The four provider.get() calls run left to right before construction. If one throws, the
    // presenter is never built and no members are injected.
    return MembersInjectors.injectMembers(
        inspectionStatisticPresenterKtMembersInjector,
        new InspectionStatisticPresenterKt(
            mUserCompanyManagerProvider.get(),
            mSysManRepositoryProvider.get(),
            mDefectRepositoryProvider.get(),
            mInspectionRepositoryProvider.get()));
  }

  /**
   * Returns the factory typed only as Factory, which keeps the concrete class out of the caller's
   * view. It gets the same null asserts through the constructor.
   */
  public static Factory<InspectionStatisticPresenterKt> create(
      MembersInjector<InspectionStatisticPresenterKt> inspectionStatisticPresenterKtMembersInjector,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    return new InspectionStatisticPresenterKt_Factory(
        inspectionStatisticPresenterKtMembersInjector,
        mUserCompanyManagerProvider,
        mSysManRepositoryProvider,
        mDefectRepositoryProvider,
        mInspectionRepositoryProvider);
  }
}
