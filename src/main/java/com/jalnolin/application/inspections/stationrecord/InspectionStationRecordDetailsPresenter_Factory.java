/*
 * Builds InspectionStationRecordDetailsPresenter instances through Dagger's Factory interface. The
 * constructor stores one members injector and twelve providers. Each get() takes a value from
 * every provider, passes them to the presenter's constructor, then runs the members injector on
 * the new object before returning it. create() is a static shortcut to the same constructor, and
 * nothing is cached here, so any scoping comes from whatever wraps this factory.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionStationRecordDetailsPresenter_Factory
    implements Factory<InspectionStationRecordDetailsPresenter> {
  /**
   * Applied after construction in get(), so any field or method injection on the presenter works
   * on a fully constructed object.
   */
  private final MembersInjector<InspectionStationRecordDetailsPresenter>
      inspectionStationRecordDetailsPresenterMembersInjector;

  /**
   * Each provider field matches one presenter constructor parameter, and get() reads them in the
   * order the constructor declares them.
   */
  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the SysUser handed to the presenter; whether every presenter shares one user depends
   * on the binding behind this provider, not on this class.
   */
  private final Provider<SysUser> sysUserProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<SmsService> mSmsServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public InspectionStationRecordDetailsPresenter_Factory(
      MembersInjector<InspectionStationRecordDetailsPresenter>
          inspectionStationRecordDetailsPresenterMembersInjector,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SysUser> sysUserProvider,
      Provider<Application> applicationProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored as is and fails with a NullPointerException only when get() calls that provider.
    assert inspectionStationRecordDetailsPresenterMembersInjector != null;
    this.inspectionStationRecordDetailsPresenterMembersInjector =
        inspectionStationRecordDetailsPresenterMembersInjector;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mSmsServiceProvider != null;
    this.mSmsServiceProvider = mSmsServiceProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public InspectionStationRecordDetailsPresenter get() {
    // Java evaluates the arguments left to right, so providers are asked in field order. An
    // exception from any provider aborts the build before the members injector runs.
    return MembersInjectors.injectMembers(
        inspectionStationRecordDetailsPresenterMembersInjector,
        new InspectionStationRecordDetailsPresenter(
            inspectionRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            tourCheckInRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            sysUserProvider.get(),
            applicationProvider.get(),
            permissionsControllerProvider.get(),
            mStationsRepositoryProvider.get(),
            mSmsServiceProvider.get(),
            dataDictRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same thirteen arguments in the same order. The
   * return type hides the concrete factory class from callers.
   */
  public static Factory<InspectionStationRecordDetailsPresenter> create(
      MembersInjector<InspectionStationRecordDetailsPresenter>
          inspectionStationRecordDetailsPresenterMembersInjector,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SysUser> sysUserProvider,
      Provider<Application> applicationProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<SmsService> mSmsServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // The null asserts happen inside this constructor call, so create() adds no checks of its own.
    return new InspectionStationRecordDetailsPresenter_Factory(
        inspectionStationRecordDetailsPresenterMembersInjector,
        inspectionRepositoryProvider,
        qiniuServiceProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        tourCheckInRepositoryProvider,
        locationRepositoryProvider,
        sysUserProvider,
        applicationProvider,
        permissionsControllerProvider,
        mStationsRepositoryProvider,
        mSmsServiceProvider,
        dataDictRepositoryProvider);
  }
}
