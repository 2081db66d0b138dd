/*
 * Dagger factory that builds a new DevicePropertiesPresenter on each get call. It holds one
 * provider per constructor argument plus a members injector. get pulls a fresh value from every
 * provider and constructs the presenter. It then runs the injector over the new instance before
 * returning it. create is the static entry point for wiring the factory into a component.
 */
package com.jalnolin.application.device.v2.properties;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DevicePropertiesPresenter_Factory implements Factory<DevicePropertiesPresenter> {
  private final MembersInjector<DevicePropertiesPresenter> devicePropertiesPresenterMembersInjector;
  /**
   * The Integer and Long providers are unboxed into the constructor's int and long, so a null from
   * either throws NullPointerException in get.
   */
  private final Provider<Integer> devTypeProvider;
  private final Provider<Long> devIdProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;

  public DevicePropertiesPresenter_Factory(
      MembersInjector<DevicePropertiesPresenter> devicePropertiesPresenterMembersInjector,
      Provider<Integer> devTypeProvider,
      Provider<Long> devIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // unchecked.
    assert devicePropertiesPresenterMembersInjector != null;
    this.devicePropertiesPresenterMembersInjector = devicePropertiesPresenterMembersInjector;
    assert devTypeProvider != null;
    this.devTypeProvider = devTypeProvider;
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
  }

  @Override
  public DevicePropertiesPresenter get() {
    // Arguments follow the constructor's order: type, id, devices repository, dictionary
    // repository, Qiniu service. No instance is cached, so each get yields a separate presenter.
    return MembersInjectors.injectMembers(
        devicePropertiesPresenterMembersInjector,
        new DevicePropertiesPresenter(
            devTypeProvider.get(),
            devIdProvider.get(),
            devicesRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            qiniuServiceProvider.get()));
  }

  /**
   * Returns a new factory wrapping the given providers; nothing is resolved until get is called.
   */
  public static Factory<DevicePropertiesPresenter> create(
      MembersInjector<DevicePropertiesPresenter> devicePropertiesPresenterMembersInjector,
      Provider<Integer> devTypeProvider,
      Provider<Long> devIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider) {
    return new DevicePropertiesPresenter_Factory(
        devicePropertiesPresenterMembersInjector,
        devTypeProvider,
        devIdProvider,
        devicesRepositoryProvider,
        dataDictRepositoryProvider,
        qiniuServiceProvider);
  }
}
