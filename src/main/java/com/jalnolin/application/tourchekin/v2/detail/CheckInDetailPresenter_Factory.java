/*
 * Builds CheckInDetailPresenter instances for the object graph. It is given one members injector
 * and four providers, which are fixed at construction or through create. Each call to get asks
 * every provider again, so whether the presenter shares its services with other objects depends
 * only on how those providers are scoped.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CheckInDetailPresenter through its injectable constructor on
 * every get(), then runs member injection on it.
 */
public final class CheckInDetailPresenter_Factory implements Factory<CheckInDetailPresenter> {
  /**
   * Applied after construction to fill the presenter's injectable fields and methods.
   */
  private final MembersInjector<CheckInDetailPresenter> checkInDetailPresenterMembersInjector;
  /**
   * get uses the four providers in exactly the order the presenter's constructor takes its
   * arguments: QiniuService, UserCompanyManager, SysManRepository, TourCheckInRepository.
   */
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  public CheckInDetailPresenter_Factory(
      MembersInjector<CheckInDetailPresenter> checkInDetailPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null is stored silently and the
    // failure appears later, when get calls it.
    assert checkInDetailPresenterMembersInjector != null;
    this.checkInDetailPresenterMembersInjector = checkInDetailPresenterMembersInjector;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
  }

  @Override
  public CheckInDetailPresenter get() {
    // injectMembers returns the same presenter it injected, so the caller always receives a fully
    // injected instance.
    return MembersInjectors.injectMembers(
        checkInDetailPresenterMembersInjector,
        new CheckInDetailPresenter(
            qiniuServiceProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            tourCheckInRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, with the same argument order and the same checks.
   */
  public static Factory<CheckInDetailPresenter> create(
      MembersInjector<CheckInDetailPresenter> checkInDetailPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider) {
    return new CheckInDetailPresenter_Factory(
        checkInDetailPresenterMembersInjector,
        qiniuServiceProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        tourCheckInRepositoryProvider);
  }
}
