/*
 * Builds CheckInDistPresenter instances for the Dagger graph. get() pulls one value from each of
 * six providers and passes them to the presenter's constructor in its parameter order. It then
 * runs the members injector on the new object before returning it. Each get() call creates a new
 * presenter and queries every provider again, so any scoping must come from whatever wraps this
 * factory. create() is a static shortcut to the constructor.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckInDistPresenter_Factory implements Factory<CheckInDistPresenter> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are filled in
   * as well.
   */
  private final MembersInjector<CheckInDistPresenter> checkInDistPresenterMembersInjector;

  private final Provider<Long> mUserIdProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CheckInDistPresenter_Factory(
      MembersInjector<CheckInDistPresenter> checkInDistPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails with
    // a NullPointerException the first time get() calls it.
    assert checkInDistPresenterMembersInjector != null;
    this.checkInDistPresenterMembersInjector = checkInDistPresenterMembersInjector;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Order matters: mUserIdProvider feeds the first constructor argument, which the presenter keeps
   * as its session user id.
   */
  @Override
  public CheckInDistPresenter get() {
    return MembersInjectors.injectMembers(
        checkInDistPresenterMembersInjector,
        new CheckInDistPresenter(
            mUserIdProvider.get(),
            userCompanyManagerProvider.get(),
            mTourCheckInRepositoryProvider.get(),
            mSysManRepositoryProvider.get(),
            mQiniuServiceProvider.get(),
            locationRepositoryProvider.get()));
  }

  /**
   * Takes the same seven arguments as the constructor and returns the factory typed as the Factory
   * interface.
   */
  public static Factory<CheckInDistPresenter> create(
      MembersInjector<CheckInDistPresenter> checkInDistPresenterMembersInjector,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new CheckInDistPresenter_Factory(
        checkInDistPresenterMembersInjector,
        mUserIdProvider,
        userCompanyManagerProvider,
        mTourCheckInRepositoryProvider,
        mSysManRepositoryProvider,
        mQiniuServiceProvider,
        locationRepositoryProvider);
  }
}
