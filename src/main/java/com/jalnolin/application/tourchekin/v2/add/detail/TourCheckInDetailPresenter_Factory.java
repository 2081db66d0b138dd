/*
 * Dagger factory for the presenter: it holds one provider per constructor argument plus a members
 * injector. Each get() pulls a value from every provider, constructs a new presenter, and then
 * runs members injection on it. Whether dependencies are shared between presenters depends on how
 * the providers are scoped, not on this class.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.app.Application;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class TourCheckInDetailPresenter_Factory implements Factory<TourCheckInDetailPresenter> {
  private final MembersInjector<TourCheckInDetailPresenter> tourCheckInDetailPresenterMembersInjector;
  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<LocationRepository> mLocationRepositoryProvider;
  private final Provider<SysUser> sysUserProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  private final Provider<SmsService> smsServiceProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<QiniuService> mQiniuServiceProvider;

  public TourCheckInDetailPresenter_Factory(
      MembersInjector<TourCheckInDetailPresenter> tourCheckInDetailPresenterMembersInjector,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<SysUser> sysUserProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<Application> applicationProvider,
      Provider<QiniuService> mQiniuServiceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // when get() calls it.
    assert tourCheckInDetailPresenterMembersInjector != null;
    this.tourCheckInDetailPresenterMembersInjector = tourCheckInDetailPresenterMembersInjector;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert smsServiceProvider != null;
    this.smsServiceProvider = smsServiceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  @Override
  public TourCheckInDetailPresenter get() {
    // The arguments must stay in the constructor's exact order (the repository, then RxBus, then
    // the location repository, and so on); changing the constructor's signature means changing
    // this call to match.
    return MembersInjectors.injectMembers(
        tourCheckInDetailPresenterMembersInjector,
        new TourCheckInDetailPresenter(
            mTourCheckInRepositoryProvider.get(),
            rxBusProvider.get(),
            mLocationRepositoryProvider.get(),
            sysUserProvider.get(),
            mUserCompanyManagerProvider.get(),
            smsServiceProvider.get(),
            applicationProvider.get(),
            mQiniuServiceProvider.get()));
  }

  /**
   * Static entry point the generated component uses; it only forwards the arguments to the
   * constructor, so the same ordering and non-null rules apply.
   */
  public static Factory<TourCheckInDetailPresenter> create(
      MembersInjector<TourCheckInDetailPresenter> tourCheckInDetailPresenterMembersInjector,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<SysUser> sysUserProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SmsService> smsServiceProvider,
      Provider<Application> applicationProvider,
      Provider<QiniuService> mQiniuServiceProvider) {
    return new TourCheckInDetailPresenter_Factory(
        tourCheckInDetailPresenterMembersInjector,
        mTourCheckInRepositoryProvider,
        rxBusProvider,
        mLocationRepositoryProvider,
        sysUserProvider,
        mUserCompanyManagerProvider,
        smsServiceProvider,
        applicationProvider,
        mQiniuServiceProvider);
  }
}
