/*
 * Builds a CheckInAddPresenter on demand for dependency injection. The constructor stores a
 * members injector and eleven providers. Each get() call asks every provider for a value and
 * passes the values in a fixed order to the presenter constructor. It then runs the members
 * injector on the new instance before returning it. The static create method is a shorthand for
 * the constructor that returns the result typed only as Factory.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.app.Activity;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckInAddPresenter_Factory implements Factory<CheckInAddPresenter> {
  /**
   * Applied after construction to fill any injectable fields or methods of the presenter;
   * MembersInjectors.injectMembers returns the same instance it was given.
   */
  private final MembersInjector<CheckInAddPresenter> checkInAddPresenterMembersInjector;

  /**
   * Each provider below is read once per get() call; whether repeated calls share an instance
   * depends on how the provider was bound, not on this class.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<SysUser> userProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the ScheduleRepository passed as the presenter's last constructor argument.
   */
  private final Provider<ScheduleRepository> mScheduleResponseProvider;

  /**
   * Takes every dependency as a provider rather than as a value, so nothing is resolved until
   * get() is called.
   */
  public CheckInAddPresenter_Factory(
      MembersInjector<CheckInAddPresenter> checkInAddPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysUser> userProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored and surfaces as a NullPointerException at the first get().
    assert checkInAddPresenterMembersInjector != null;
    this.checkInAddPresenterMembersInjector = checkInAddPresenterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert mScheduleResponseProvider != null;
    this.mScheduleResponseProvider = mScheduleResponseProvider;
  }

  @Override
  public CheckInAddPresenter get() {
    // Arguments follow the CheckInAddPresenter constructor order, and Java evaluates them left to
    // right, so the activity is resolved first and the schedule repository last.
    return MembersInjectors.injectMembers(
        checkInAddPresenterMembersInjector,
        new CheckInAddPresenter(
            activityProvider.get(),
            stationsRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            tourCheckInRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            userProvider.get(),
            userDataStoreProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            mScheduleResponseProvider.get()));
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the new factory
   * typed only as Factory.
   */
  public static Factory<CheckInAddPresenter> create(
      MembersInjector<CheckInAddPresenter> checkInAddPresenterMembersInjector,
      Provider<Activity> activityProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysUser> userProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ScheduleRepository> mScheduleResponseProvider) {
    return new CheckInAddPresenter_Factory(
        checkInAddPresenterMembersInjector,
        activityProvider,
        stationsRepositoryProvider,
        permissionsControllerProvider,
        tourCheckInRepositoryProvider,
        qiniuServiceProvider,
        userProvider,
        userDataStoreProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        locationRepositoryProvider,
        mScheduleResponseProvider);
  }
}
