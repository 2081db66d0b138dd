/*
 * Builds InspectionPlanByDayPresenter objects for Dagger. The ten references given at construction
 * are kept as final fields: nine dependency providers and one members injector. Each get() reads
 * one value from every provider and passes them to the presenter constructor. It then runs member
 * injection on the new object and returns it. The static create method wires up the same ten
 * arguments and hands back only the Factory interface.
 */
package com.jalnolin.application.inspections.planbyday;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionPlanByDayPresenter_Factory
    implements Factory<InspectionPlanByDayPresenter> {
  /**
   * Runs field and method injection on each presenter after its constructor has returned, so
   * anything this injector sets is not yet available inside the constructor.
   */
  private final MembersInjector<InspectionPlanByDayPresenter>
      inspectionPlanByDayPresenterMembersInjector;

  private final Provider<SysUser> mSysUserProvider;

  /**
   * Holds a provider of InspectionRepository, whatever the field name suggests; its value becomes
   * the presenter's second constructor argument, just as the ScheduleRepository provider below
   * feeds the sixth.
   */
  private final Provider<InspectionRepository> mInspectionResponseProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<ScheduleRepository> mScheduleResponseProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  public InspectionPlanByDayPresenter_Factory(
      MembersInjector<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterMembersInjector,
      Provider<SysUser> mSysUserProvider,
      Provider<InspectionRepository> mInspectionResponseProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; without them a null provider is
    // stored and only fails with a NullPointerException once get() calls it.
    assert inspectionPlanByDayPresenterMembersInjector != null;
    this.inspectionPlanByDayPresenterMembersInjector =
        inspectionPlanByDayPresenterMembersInjector;
    assert mSysUserProvider != null;
    this.mSysUserProvider = mSysUserProvider;
    assert mInspectionResponseProvider != null;
    this.mInspectionResponseProvider = mInspectionResponseProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert mScheduleResponseProvider != null;
    this.mScheduleResponseProvider = mScheduleResponseProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
  }

  @Override
  public InspectionPlanByDayPresenter get() {
    // Providers are read left to right in constructor parameter order, so any side effects of
    // their get() calls happen in this sequence. Each call builds a new presenter; whether its
    // dependencies are shared with other presenters depends on how each provider is bound.
    // injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        inspectionPlanByDayPresenterMembersInjector,
        new InspectionPlanByDayPresenter(
            mSysUserProvider.get(),
            mInspectionResponseProvider.get(),
            mSysManRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mQiniuServiceProvider.get(),
            mScheduleResponseProvider.get(),
            mStationsRepositoryProvider.get(),
            mTourCheckInRepositoryProvider.get(),
            mLocationRepositoryProvider.get()));
  }

  /**
   * Does the same as calling the constructor directly, but the return type is the Factory
   * interface, so callers depend only on get().
   */
  public static Factory<InspectionPlanByDayPresenter> create(
      MembersInjector<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterMembersInjector,
      Provider<SysUser> mSysUserProvider,
      Provider<InspectionRepository> mInspectionResponseProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider) {
    return new InspectionPlanByDayPresenter_Factory(
        inspectionPlanByDayPresenterMembersInjector,
        mSysUserProvider,
        mInspectionResponseProvider,
        mSysManRepositoryProvider,
        mUserCompanyManagerProvider,
        mQiniuServiceProvider,
        mScheduleResponseProvider,
        mStationsRepositoryProvider,
        mTourCheckInRepositoryProvider,
        mLocationRepositoryProvider);
  }
}
