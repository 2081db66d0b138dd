/*
 * Dagger factory that builds a MonthReportDetailsPresenter on each get call. It takes a
 * PermissionsController and a UserCompanyManager from their providers and passes them to the
 * constructor. It then runs the members injector over the new instance before returning it.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MonthReportDetailsPresenter_Factory implements Factory<MonthReportDetailsPresenter> {
  private final MembersInjector<MonthReportDetailsPresenter> monthReportDetailsPresenterMembersInjector;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public MonthReportDetailsPresenter_Factory(
      MembersInjector<MonthReportDetailsPresenter> monthReportDetailsPresenterMembersInjector,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts only reject null arguments when Java assertions are enabled; otherwise a null
    // is stored and fails later when get dereferences it.
    assert monthReportDetailsPresenterMembersInjector != null;
    this.monthReportDetailsPresenterMembersInjector = monthReportDetailsPresenterMembersInjector;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public MonthReportDetailsPresenter get() {
    // The providers are queried on every call, so any sharing of instances depends on the
    // providers, not on this factory.
    return MembersInjectors.injectMembers(
        monthReportDetailsPresenterMembersInjector,
        new MonthReportDetailsPresenter(
            permissionsControllerProvider.get(), userCompanyManagerProvider.get()));
  }

  /**
   * Same as calling the constructor with these three arguments; gives callers a static entry point
   * that returns the Factory interface.
   */
  public static Factory<MonthReportDetailsPresenter> create(
      MembersInjector<MonthReportDetailsPresenter> monthReportDetailsPresenterMembersInjector,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new MonthReportDetailsPresenter_Factory(
        monthReportDetailsPresenterMembersInjector,
        permissionsControllerProvider,
        userCompanyManagerProvider);
  }
}
