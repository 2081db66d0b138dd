/*
 * Dagger factory that builds a MonthReportsPresenter on each get call. It takes a
 * MonthReportRepository and a UserCompanyManager from their providers and passes them to the
 * constructor. It then runs the members injector over the new instance before returning it.
 */
package com.jalnolin.application.statisticsreport.monthreports;

import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MonthReportsPresenter_Factory implements Factory<MonthReportsPresenter> {
  private final MembersInjector<MonthReportsPresenter> monthReportsPresenterMembersInjector;

  private final Provider<MonthReportRepository> mMonthReportRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public MonthReportsPresenter_Factory(
      MembersInjector<MonthReportsPresenter> monthReportsPresenterMembersInjector,
      Provider<MonthReportRepository> mMonthReportRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // These asserts only reject null arguments when Java assertions are enabled; otherwise a null
    // is stored and fails later in get.
    assert monthReportsPresenterMembersInjector != null;
    this.monthReportsPresenterMembersInjector = monthReportsPresenterMembersInjector;
    assert mMonthReportRepositoryProvider != null;
    this.mMonthReportRepositoryProvider = mMonthReportRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public MonthReportsPresenter get() {
    // Both providers are asked again on every call, so whether instances are shared is decided by
    // the providers themselves.
    return MembersInjectors.injectMembers(
        monthReportsPresenterMembersInjector,
        new MonthReportsPresenter(
            mMonthReportRepositoryProvider.get(), mUserCompanyManagerProvider.get()));
  }

  /**
   * Same as calling the constructor with these three arguments, returned as the Factory interface.
   */
  public static Factory<MonthReportsPresenter> create(
      MembersInjector<MonthReportsPresenter> monthReportsPresenterMembersInjector,
      Provider<MonthReportRepository> mMonthReportRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new MonthReportsPresenter_Factory(
        monthReportsPresenterMembersInjector,
        mMonthReportRepositoryProvider,
        mUserCompanyManagerProvider);
  }
}
