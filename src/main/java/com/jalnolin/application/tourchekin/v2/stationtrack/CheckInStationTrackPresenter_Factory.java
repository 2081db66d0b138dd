/*
 * Dagger factory that builds a CheckInStationTrackPresenter from seven dependency providers plus a
 * members injector. create only calls the constructor. Each get pulls a new value from every
 * provider, passes them to the presenter constructor in its parameter order, runs the members
 * injector on the new instance and returns it. The factory caches nothing, so each call to get
 * produces a separate presenter.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckInStationTrackPresenter_Factory implements Factory<CheckInStationTrackPresenter> {
  /**
   * Runs after construction to fill any injected members of the new presenter.
   */
  private final MembersInjector<CheckInStationTrackPresenter> checkInStationTrackPresenterMembersInjector;

  /**
   * Supplies a boxed Long that get unboxes into the constructor's long userId; a null value would
   * throw NullPointerException there.
   */
  private final Provider<Long> mUserIdProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CheckInStationTrackPresenter_Factory(
      MembersInjector<CheckInStationTrackPresenter> checkInStationTrackPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside get.
    assert checkInStationTrackPresenterMembersInjector != null;
    this.checkInStationTrackPresenterMembersInjector = checkInStationTrackPresenterMembersInjector;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public CheckInStationTrackPresenter get() {
    // The arguments must follow the constructor's order (user id, check-in repository, stations,
    // system management, company manager, Qiniu service, location), which differs from the order
    // of the presenter's field declarations.
    return MembersInjectors.injectMembers(
        checkInStationTrackPresenterMembersInjector,
        new CheckInStationTrackPresenter(
            mUserIdProvider.get(),
            mTourCheckInRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            mSysManRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mQiniuServiceProvider.get(),
            locationRepositoryProvider.get()));
  }

  /**
   * Static entry point that passes its arguments straight to the constructor, in the same order.
   */
  public static Factory<CheckInStationTrackPresenter> create(
      MembersInjector<CheckInStationTrackPresenter> checkInStationTrackPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CheckInStationTrackPresenter_Factory(
        checkInStationTrackPresenterMembersInjector,
        mUserIdProvider,
        mTourCheckInRepositoryProvider,
        stationsRepositoryProvider,
        mSysManRepositoryProvider,
        mUserCompanyManagerProvider,
        mQiniuServiceProvider,
        locationRepositoryProvider);
  }
}
