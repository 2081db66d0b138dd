/*
 * Dagger factory that builds a HistoryBarCharPresenter by pulling each constructor argument from
 * its Provider and then running the members injector on the new object. Every call to get() asks
 * every provider again, so whether instances are shared depends on how those providers are scoped.
 * A single HisDataRepository provider feeds two constructor parameters.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryBarCharPresenter_Factory implements Factory<HistoryBarCharPresenter> {
  private final MembersInjector<HistoryBarCharPresenter>
      historyBarCharPresenterMembersInjector;

  private final Provider<Long> dasfIdProvider;

  private final Provider<Integer> dasTypeProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<Integer> workspaceProvider;

  /**
   * Feeds both the chartRepository and the hisDataRepository constructor parameters; get() calls
   * it twice, so the presenter's historyResponse and hisDataRepository fields are the same object
   * only if this provider returns one instance.
   */
  private final Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<MeasRepository> measRepositoryProvider;

  public HistoryBarCharPresenter_Factory(
      MembersInjector<HistoryBarCharPresenter> historyBarCharPresenterMembersInjector,
      Provider<Long> dasfIdProvider,
      Provider<Integer> dasTypeProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MeasRepository> measRepositoryProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled; otherwise a
    // null is stored as is and fails later in get().
    assert historyBarCharPresenterMembersInjector != null;
    this.historyBarCharPresenterMembersInjector = historyBarCharPresenterMembersInjector;
    assert dasfIdProvider != null;
    this.dasfIdProvider = dasfIdProvider;
    assert dasTypeProvider != null;
    this.dasTypeProvider = dasTypeProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert workspaceProvider != null;
    this.workspaceProvider = workspaceProvider;
    assert chartRepositoryAndHisDataRepositoryProvider != null;
    this.chartRepositoryAndHisDataRepositoryProvider = chartRepositoryAndHisDataRepositoryProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert measRepositoryProvider != null;
    this.measRepositoryProvider = measRepositoryProvider;
  }

  @Override
  public HistoryBarCharPresenter get() {
    // The constructor runs first, and members are injected into the finished object, which
    // injectMembers then returns. The provider order must match the constructor's parameter order,
    // since several share the types Long or Integer.
    return MembersInjectors.injectMembers(
        historyBarCharPresenterMembersInjector,
        new HistoryBarCharPresenter(
            dasfIdProvider.get(),
            dasTypeProvider.get(),
            userIdProvider.get(),
            workspaceProvider.get(),
            chartRepositoryAndHisDataRepositoryProvider.get(),
            devicesRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            chartRepositoryAndHisDataRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            measRepositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the given providers; no provider is called until get().
   */
  public static Factory<HistoryBarCharPresenter> create(
      MembersInjector<HistoryBarCharPresenter> historyBarCharPresenterMembersInjector,
      Provider<Long> dasfIdProvider,
      Provider<Integer> dasTypeProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MeasRepository> measRepositoryProvider) {
    return new HistoryBarCharPresenter_Factory(
        historyBarCharPresenterMembersInjector,
        dasfIdProvider,
        dasTypeProvider,
        userIdProvider,
        workspaceProvider,
        chartRepositoryAndHisDataRepositoryProvider,
        devicesRepositoryProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider,
        measRepositoryProvider);
  }
}
