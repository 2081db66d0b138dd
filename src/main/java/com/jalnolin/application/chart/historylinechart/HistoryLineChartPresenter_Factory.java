/*
 * Dagger factory that builds HistoryLineChartPresenter. It keeps one Provider per constructor
 * input, and each get() pulls a value from every provider, calls the constructor, and then runs
 * the members injector on the new instance. The static create method wraps the same providers. A
 * single HisDataRepository provider supplies both repository parameters.
 */
package com.jalnolin.application.chart.historylinechart;

import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryLineChartPresenter_Factory implements Factory<HistoryLineChartPresenter> {
  private final MembersInjector<HistoryLineChartPresenter> historyLineChartPresenterMembersInjector;

  private final Provider<Long> dasfIdProvider;

  private final Provider<Integer> dasTypeProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<Integer> workspaceProvider;

  /**
   * get() calls this provider twice, so whether the presenter's two repository fields share one
   * instance depends on the provider's scoping.
   */
  private final Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<MeasRepository> measRepositoryProvider;

  /**
   * The asserts run only when JVM assertions are enabled; with them off, a null provider only
   * fails later inside get().
   */
  public HistoryLineChartPresenter_Factory(
      MembersInjector<HistoryLineChartPresenter> historyLineChartPresenterMembersInjector,
      Provider<Long> dasfIdProvider,
      Provider<Integer> dasTypeProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MeasRepository> measRepositoryProvider) {
    assert historyLineChartPresenterMembersInjector != null;
    this.historyLineChartPresenterMembersInjector = historyLineChartPresenterMembersInjector;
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
  public HistoryLineChartPresenter get() {
    // Provider calls follow the constructor's parameter order, and members injection runs after
    // construction.
    return MembersInjectors.injectMembers(
        historyLineChartPresenterMembersInjector,
        new HistoryLineChartPresenter(
            dasfIdProvider.get(),
            dasTypeProvider.get(),
            userIdProvider.get(),
            workspaceProvider.get(),
            chartRepositoryAndHisDataRepositoryProvider.get(),
            devicesRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get(),
            chartRepositoryAndHisDataRepositoryProvider.get(),
            measRepositoryProvider.get()));
  }

  /**
   * Builds the factory from the same providers in the same order as the constructor.
   */
  public static Factory<HistoryLineChartPresenter> create(
      MembersInjector<HistoryLineChartPresenter> historyLineChartPresenterMembersInjector,
      Provider<Long> dasfIdProvider,
      Provider<Integer> dasTypeProvider,
      Provider<Long> userIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<HisDataRepository> chartRepositoryAndHisDataRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<MeasRepository> measRepositoryProvider) {
    return new HistoryLineChartPresenter_Factory(
        historyLineChartPresenterMembersInjector,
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
