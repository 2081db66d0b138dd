/*
 * Builds a RedeployPresenter for Dagger each time get() is called, taking one value from each of
 * four providers and passing them to the constructor. No members-injection step follows
 * construction, and nothing is cached, so each call returns a new presenter.
 */
package com.jalnolin.application.workorder.redeploy;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeployPresenter_Factory implements Factory<RedeployPresenter> {
  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * Supplies the user ID as a boxed Long; get() unboxes it into the constructor's long parameter,
   * so a null value would throw a NullPointerException there.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public RedeployPresenter_Factory(
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    // These checks only run when the JVM has assertions enabled.
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  @Override
  public RedeployPresenter get() {
    // Argument order must match the constructor's parameters exactly.
    return new RedeployPresenter(
        sysManRepositoryProvider.get(),
        userCompanyManagerProvider.get(),
        userIdProvider.get(),
        workOrderRepositoryProvider.get());
  }

  public static Factory<RedeployPresenter> create(
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new RedeployPresenter_Factory(
        sysManRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        workOrderRepositoryProvider);
  }
}
