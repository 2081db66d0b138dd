/*
 * Builds a MonthReportPresenter for Dagger on every get() call: it reads the company manager,
 * report repository, user id and app type from their providers in the order the presenter's
 * constructor declares them, constructs the presenter, and then hands it to the members injector,
 * which returns the same instance with any injected fields filled. No instance is kept between
 * calls; create() just wraps the constructor.
 */
package com.jalnolin.application.statisticsreport.monthreport;

import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MonthReportPresenter_Factory implements Factory<MonthReportPresenter> {
  private final MembersInjector<MonthReportPresenter> monthReportPresenterMembersInjector;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<MonthReportRepository> monthReportRepositoryProvider;
  /**
   * Boxed types are needed because a Provider holds objects; get() unboxes them into the
   * constructor's long and int, so a provider returning null would throw NullPointerException
   * there.
   */
  private final Provider<Long> userIdProvider;
  private final Provider<Integer> appTypeProvider;

  public MonthReportPresenter_Factory(
      MembersInjector<MonthReportPresenter> monthReportPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MonthReportRepository> monthReportRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> appTypeProvider) {
    // These checks are active only with assertions enabled (-ea); without it null providers are
    // accepted here.
    assert monthReportPresenterMembersInjector != null;
    this.monthReportPresenterMembersInjector = monthReportPresenterMembersInjector;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert monthReportRepositoryProvider != null;
    this.monthReportRepositoryProvider = monthReportRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
  }

  @Override
  public MonthReportPresenter get() {
    return MembersInjectors.injectMembers(
        monthReportPresenterMembersInjector,
        new MonthReportPresenter(
            userCompanyManagerProvider.get(),
            monthReportRepositoryProvider.get(),
            userIdProvider.get(),
            appTypeProvider.get()));
  }

  public static Factory<MonthReportPresenter> create(
      MembersInjector<MonthReportPresenter> monthReportPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MonthReportRepository> monthReportRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> appTypeProvider) {
    return new MonthReportPresenter_Factory(
        monthReportPresenterMembersInjector,
        userCompanyManagerProvider,
        monthReportRepositoryProvider,
        userIdProvider,
        appTypeProvider);
  }
}
