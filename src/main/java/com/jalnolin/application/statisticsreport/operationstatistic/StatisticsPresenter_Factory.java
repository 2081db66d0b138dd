/*
 * Builds StatisticsPresenter objects for dependency injection. The constructor stores one members
 * injector and five providers. Each get() call takes a value from every provider, passes them to
 * the StatisticsPresenter constructor, then runs the members injector on the new object before
 * returning it. create() is a static shortcut for the constructor. Whether the providers hand out
 * shared or fresh objects depends on the bindings that supply them, not on this class.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StatisticsPresenter_Factory implements Factory<StatisticsPresenter> {
  /**
   * Applied in get() only after the constructor returns, so any field or method injection on
   * StatisticsPresenter runs on an object that is already built.
   */
  private final MembersInjector<StatisticsPresenter> statisticsPresenterMembersInjector;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  /**
   * Supplies the Integer given as the third constructor argument of StatisticsPresenter.
   */
  private final Provider<Integer> appTypeProvider;

  private final Provider<PermissionsController> mPermissionsControllerProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public StatisticsPresenter_Factory(
      MembersInjector<StatisticsPresenter> statisticsPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // silently and the failure shows up later as a NullPointerException inside get().
    assert statisticsPresenterMembersInjector != null;
    this.statisticsPresenterMembersInjector = statisticsPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public StatisticsPresenter get() {
    // Each get() calls every provider once, in argument order: sys man, tour check-in, app type,
    // permissions, user company. Each presenter therefore receives the values that were current
    // when it was created.
    return MembersInjectors.injectMembers(
        statisticsPresenterMembersInjector,
        new StatisticsPresenter(
            mSysManRepositoryProvider.get(),
            tourCheckInRepositoryProvider.get(),
            appTypeProvider.get(),
            mPermissionsControllerProvider.get(),
            mUserCompanyManagerProvider.get()));
  }

  /**
   * Has the same arguments and effect as the constructor, returned as the Factory interface type.
   */
  public static Factory<StatisticsPresenter> create(
      MembersInjector<StatisticsPresenter> statisticsPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new StatisticsPresenter_Factory(
        statisticsPresenterMembersInjector,
        mSysManRepositoryProvider,
        tourCheckInRepositoryProvider,
        appTypeProvider,
        mPermissionsControllerProvider,
        mUserCompanyManagerProvider);
  }
}
