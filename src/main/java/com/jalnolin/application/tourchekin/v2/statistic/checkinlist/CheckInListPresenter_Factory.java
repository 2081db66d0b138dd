/*
 * A Dagger factory that builds a new CheckInListPresenter on every get. It takes one value from
 * each of the four providers in constructor order, builds the presenter, then runs the members
 * injector on it and returns it. create wraps the constructor in a static call. The factory caches
 * nothing, so any sharing of presenters comes from the scope that wraps it.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckInListPresenter_Factory implements Factory<CheckInListPresenter> {
  /**
   * Runs after construction, so it can only fill fields and methods marked for injection, not
   * constructor arguments.
   */
  private final MembersInjector<CheckInListPresenter> checkInListPresenterMembersInjector;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  /**
   * Gives a boxed Long that is unboxed into the constructor's long parameter, so a null value
   * would throw NullPointerException inside get.
   */
  private final Provider<Long> userIdProvider;

  public CheckInListPresenter_Factory(
      MembersInjector<CheckInListPresenter> checkInListPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null provider fails later,
    // at the first get.
    assert checkInListPresenterMembersInjector != null;
    this.checkInListPresenterMembersInjector = checkInListPresenterMembersInjector;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public CheckInListPresenter get() {
    // Each get calls every provider again, so unscoped dependencies are created fresh for each
    // presenter.
    return MembersInjectors.injectMembers(
        checkInListPresenterMembersInjector,
        new CheckInListPresenter(
            qiniuServiceProvider.get(),
            tourCheckInRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get()));
  }

  public static Factory<CheckInListPresenter> create(
      MembersInjector<CheckInListPresenter> checkInListPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    return new CheckInListPresenter_Factory(
        checkInListPresenterMembersInjector,
        qiniuServiceProvider,
        tourCheckInRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider);
  }
}
