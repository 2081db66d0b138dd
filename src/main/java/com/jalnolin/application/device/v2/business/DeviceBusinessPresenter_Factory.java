/*
 * Builds DeviceBusinessPresenter objects on demand for Dagger. The constructor or the static
 * create method stores one Provider per presenter constructor argument plus a MembersInjector.
 * Each get() call asks every provider for a value once and passes the values in constructor order
 * to a new presenter. It then runs member injection on that instance and returns it. The factory
 * keeps no presenter, so every get() yields a fresh one.
 */
package com.jalnolin.application.device.v2.business;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceBusinessPresenter_Factory implements Factory<DeviceBusinessPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of the new presenter.
   */
  private final MembersInjector<DeviceBusinessPresenter> deviceBusinessPresenterMembersInjector;

  /**
   * Each provider below is queried once per get(), in the order the fields are declared.
   */
  private final Provider<Long> devIdProvider;

  private final Provider<Integer> devTypeProvider;

  private final Provider<Long> stationIdProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public DeviceBusinessPresenter_Factory(
      MembersInjector<DeviceBusinessPresenter> deviceBusinessPresenterMembersInjector,
      Provider<Long> devIdProvider,
      Provider<Integer> devTypeProvider,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // These null checks on each argument run only when Java assertions are enabled; otherwise the
    // references are stored as given.
    assert deviceBusinessPresenterMembersInjector != null;
    this.deviceBusinessPresenterMembersInjector = deviceBusinessPresenterMembersInjector;
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
    assert devTypeProvider != null;
    this.devTypeProvider = devTypeProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public DeviceBusinessPresenter get() {
    // Provider values are fetched in the argument order shown. injectMembers then applies the
    // members injector to the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        deviceBusinessPresenterMembersInjector,
        new DeviceBusinessPresenter(
            devIdProvider.get(),
            devTypeProvider.get(),
            stationIdProvider.get(),
            devicesRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            defectRepositoryProvider.get(),
            mUserCompanyManagerProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments as the constructor and wraps them in a new
   * factory, with no caching added.
   */
  public static Factory<DeviceBusinessPresenter> create(
      MembersInjector<DeviceBusinessPresenter> deviceBusinessPresenterMembersInjector,
      Provider<Long> devIdProvider,
      Provider<Integer> devTypeProvider,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new DeviceBusinessPresenter_Factory(
        deviceBusinessPresenterMembersInjector,
        devIdProvider,
        devTypeProvider,
        stationIdProvider,
        devicesRepositoryProvider,
        dataDictRepositoryProvider,
        defectRepositoryProvider,
        mUserCompanyManagerProvider);
  }
}
