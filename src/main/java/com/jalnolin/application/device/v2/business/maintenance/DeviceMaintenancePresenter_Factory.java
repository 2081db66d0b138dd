/*
 * Builds DeviceMaintenancePresenter objects for Dagger. It stores one Provider per constructor
 * argument (device id, device type, station id, the two repositories and QiniuService) plus a
 * MembersInjector. get() reads each provider once in that order, constructs a new presenter and
 * applies member injection before returning it, so every call yields a separate presenter.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceMaintenancePresenter_Factory implements Factory<DeviceMaintenancePresenter> {
  /**
   * Run on each new presenter after the constructor, to fill any injected members.
   */
  private final MembersInjector<DeviceMaintenancePresenter> deviceMaintenancePresenterMembersInjector;

  /**
   * Its Long value is unboxed into the presenter's long constructor parameter, so this provider
   * must not yield null. The same holds for the type and station providers.
   */
  private final Provider<Long> devIDProvider;

  private final Provider<Integer> devTypeProvider;

  private final Provider<Long> stationIdProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  /**
   * Supplies the image loading service the presenter forwards to.
   */
  private final Provider<QiniuService> qiniuServiceProvider;

  public DeviceMaintenancePresenter_Factory(
      MembersInjector<DeviceMaintenancePresenter> deviceMaintenancePresenterMembersInjector,
      Provider<Long> devIDProvider,
      Provider<Integer> devTypeProvider,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert deviceMaintenancePresenterMembersInjector != null;
    this.deviceMaintenancePresenterMembersInjector = deviceMaintenancePresenterMembersInjector;
    assert devIDProvider != null;
    this.devIDProvider = devIDProvider;
    assert devTypeProvider != null;
    this.devTypeProvider = devTypeProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
  }

  @Override
  public DeviceMaintenancePresenter get() {
    // injectMembers returns the same presenter it was given, now with its members injected.
    return MembersInjectors.injectMembers(
        deviceMaintenancePresenterMembersInjector,
        new DeviceMaintenancePresenter(
            devIDProvider.get(),
            devTypeProvider.get(),
            stationIdProvider.get(),
            devicesRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            qiniuServiceProvider.get()));
  }

  /**
   * Static shorthand for the constructor, with identical arguments and no caching.
   */
  public static Factory<DeviceMaintenancePresenter> create(
      MembersInjector<DeviceMaintenancePresenter> deviceMaintenancePresenterMembersInjector,
      Provider<Long> devIDProvider,
      Provider<Integer> devTypeProvider,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider) {
    return new DeviceMaintenancePresenter_Factory(
        deviceMaintenancePresenterMembersInjector,
        devIDProvider,
        devTypeProvider,
        stationIdProvider,
        devicesRepositoryProvider,
        dataDictRepositoryProvider,
        qiniuServiceProvider);
  }
}
