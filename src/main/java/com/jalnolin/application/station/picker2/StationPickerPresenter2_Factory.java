/*
 * Dagger factory for StationPickerPresenter2. It keeps one provider per constructor argument plus
 * a members injector. Each get() pulls a fresh value from every provider, calls the constructor in
 * its parameter order and then runs the members injector on the new instance. create only wraps
 * the constructor.
 */
package com.jalnolin.application.station.picker2;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationPickerPresenter2_Factory implements Factory<StationPickerPresenter2> {
  /**
   * Applied to each new presenter after construction, for any members Dagger injects beyond the
   * constructor.
   */
  private final MembersInjector<StationPickerPresenter2> stationPickerPresenter2MembersInjector;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  /**
   * Boxed provider for the UserId long; its value is unboxed when passed to the constructor.
   */
  private final Provider<Long> mUserIdProvider;

  private final Provider<MonthReportRepository> monthReportRepositoryProvider;

  /**
   * Boxed provider for the AppType int, unboxed in get().
   */
  private final Provider<Integer> appTypeProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public StationPickerPresenter2_Factory(
      MembersInjector<StationPickerPresenter2> stationPickerPresenter2MembersInjector,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<MonthReportRepository> monthReportRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<Application> applicationProvider) {
    // These asserts act only when JVM assertions are enabled; otherwise a null provider is stored
    // as given.
    assert stationPickerPresenter2MembersInjector != null;
    this.stationPickerPresenter2MembersInjector = stationPickerPresenter2MembersInjector;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert monthReportRepositoryProvider != null;
    this.monthReportRepositoryProvider = monthReportRepositoryProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StationPickerPresenter2 get() {
    // Arguments are positional and must stay in the constructor's order, e.g. the user id fourth
    // and the month report repository fifth.
    return MembersInjectors.injectMembers(
        stationPickerPresenter2MembersInjector,
        new StationPickerPresenter2(
            mStationsRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mSysManRepositoryProvider.get(),
            mUserIdProvider.get(),
            monthReportRepositoryProvider.get(),
            appTypeProvider.get(),
            mDataDictRepositoryProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Same arguments as the constructor, in the same order.
   */
  public static Factory<StationPickerPresenter2> create(
      MembersInjector<StationPickerPresenter2> stationPickerPresenter2MembersInjector,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<MonthReportRepository> monthReportRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new StationPickerPresenter2_Factory(
        stationPickerPresenter2MembersInjector,
        mStationsRepositoryProvider,
        mUserCompanyManagerProvider,
        mSysManRepositoryProvider,
        mUserIdProvider,
        monthReportRepositoryProvider,
        appTypeProvider,
        mDataDictRepositoryProvider,
        applicationProvider);
  }
}
