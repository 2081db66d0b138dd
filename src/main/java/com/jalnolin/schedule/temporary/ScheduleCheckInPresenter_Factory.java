/*
 * Builds ScheduleCheckInPresenter instances for the dependency graph from five providers held by
 * the factory. The constructor stores each provider, and create wraps that same constructor for
 * static use. get pulls one value from every provider and passes them, in order, to the presenter
 * constructor. Nothing is cached here, so each get call produces a new presenter, with only
 * whatever scoping the providers themselves apply.
 */
package com.jalnolin.schedule.temporary;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCheckInPresenter_Factory implements Factory<ScheduleCheckInPresenter> {
  private final Provider<SysUser> mSysUserProvider;

  /**
   * Despite its name, this provider supplies the ScheduleRepository, which becomes the presenter's
   * second constructor argument.
   */
  private final Provider<ScheduleRepository> mScheduleResponseProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public ScheduleCheckInPresenter_Factory(
      Provider<SysUser> mSysUserProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {  
    // These assert statements run only when the JVM has assertions enabled; otherwise a null
    // provider is stored and fails with a NullPointerException at the first get call.
    assert mSysUserProvider != null;
    this.mSysUserProvider = mSysUserProvider;
    assert mScheduleResponseProvider != null;
    this.mScheduleResponseProvider = mScheduleResponseProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public ScheduleCheckInPresenter get() {  
    // The argument order must match the ScheduleCheckInPresenter constructor: user, schedule
    // repository, location repository, tour check-in repository, then company manager.
    return new ScheduleCheckInPresenter(mSysUserProvider.get(), mScheduleResponseProvider.get(), mLocationRepositoryProvider.get(), mTourCheckInRepositoryProvider.get(), mUserCompanyManagerProvider.get());
  }

  public static Factory<ScheduleCheckInPresenter> create(
      Provider<SysUser> mSysUserProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {  
    return new ScheduleCheckInPresenter_Factory(mSysUserProvider, mScheduleResponseProvider, mLocationRepositoryProvider, mTourCheckInRepositoryProvider, mUserCompanyManagerProvider);
  }
}
