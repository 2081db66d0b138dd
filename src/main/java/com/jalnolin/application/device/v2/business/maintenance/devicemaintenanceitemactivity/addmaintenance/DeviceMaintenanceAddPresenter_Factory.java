/*
 * Builds DeviceMaintenanceAddPresenter instances for the dependency graph. It holds one Provider
 * per constructor parameter plus a MembersInjector, and each get() pulls a value from every
 * provider, constructs the presenter, then runs member injection on it. create() is the static way
 * to wire it up. Providers are taken by position, so the two Integer and three Long providers must
 * be passed in the same order as the presenter's parameters; a mix-up compiles but swaps values.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceMaintenanceAddPresenter_Factory implements Factory<DeviceMaintenanceAddPresenter> {
  /**
   * Applied after construction to inject the presenter's fields and methods.
   */
  private final MembersInjector<DeviceMaintenanceAddPresenter> deviceMaintenanceAddPresenterMembersInjector;

  /**
   * Boxed values are unboxed into the presenter's int and long parameters, so a null from any
   * Integer or Long provider throws NullPointerException in get().
   */
  private final Provider<Integer> typeIdProvider;

  private final Provider<String> typeNameProvider;

  private final Provider<Integer> devTypeProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<Long> memberIdProvider;

  private final Provider<Long> devIdProvider;

  private final Provider<Long> stationIdProvider;

  public DeviceMaintenanceAddPresenter_Factory(
      MembersInjector<DeviceMaintenanceAddPresenter>
          deviceMaintenanceAddPresenterMembersInjector,
      Provider<Integer> typeIdProvider,
      Provider<String> typeNameProvider,
      Provider<Integer> devTypeProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Long> memberIdProvider,
      Provider<Long> devIdProvider,
      Provider<Long> stationIdProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert deviceMaintenanceAddPresenterMembersInjector != null;
    this.deviceMaintenanceAddPresenterMembersInjector =
        deviceMaintenanceAddPresenterMembersInjector;
    assert typeIdProvider != null;
    this.typeIdProvider = typeIdProvider;
    assert typeNameProvider != null;
    this.typeNameProvider = typeNameProvider;
    assert devTypeProvider != null;
    this.devTypeProvider = devTypeProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert memberIdProvider != null;
    this.memberIdProvider = memberIdProvider;
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
  }

  /**
   * This class keeps no instance, so each call constructs a new presenter and queries every
   * provider again.
   */
  @Override
  public DeviceMaintenanceAddPresenter get() {
    return MembersInjectors.injectMembers(
        deviceMaintenanceAddPresenterMembersInjector,
        new DeviceMaintenanceAddPresenter(
            typeIdProvider.get(),
            typeNameProvider.get(),
            devTypeProvider.get(),
            dataDictRepositoryProvider.get(),
            devicesRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            memberIdProvider.get(),
            devIdProvider.get(),
            stationIdProvider.get()));
  }

  /**
   * Does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<DeviceMaintenanceAddPresenter> create(
      MembersInjector<DeviceMaintenanceAddPresenter> deviceMaintenanceAddPresenterMembersInjector,
      Provider<Integer> typeIdProvider,
      Provider<String> typeNameProvider,
      Provider<Integer> devTypeProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Long> memberIdProvider,
      Provider<Long> devIdProvider,
      Provider<Long> stationIdProvider) {
    return new DeviceMaintenanceAddPresenter_Factory(
        deviceMaintenanceAddPresenterMembersInjector,
        typeIdProvider,
        typeNameProvider,
        devTypeProvider,
        dataDictRepositoryProvider,
        devicesRepositoryProvider,
        qiniuServiceProvider,
        memberIdProvider,
        devIdProvider,
        stationIdProvider);
  }
}
