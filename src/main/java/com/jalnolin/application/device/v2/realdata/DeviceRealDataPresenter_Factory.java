/*
 * Builds DeviceRealDataPresenter instances for Dagger from one provider per constructor argument
 * plus a members injector. Each get() call pulls a fresh value from every provider and passes them
 * to the presenter's constructor. It then runs member injection on the new presenter before
 * returning it. create only forwards its arguments to the constructor, so both ways of building
 * the factory hold the same providers.
 */
package com.jalnolin.application.device.v2.realdata;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceRealDataPresenter_Factory implements Factory<DeviceRealDataPresenter> {
  /**
   * Runs field and method injection on each new presenter once its constructor has returned.
   */
  private final MembersInjector<DeviceRealDataPresenter> deviceRealDataPresenterMembersInjector;

  /**
   * The scalar providers are read anew on every get() call, so each presenter captures the values
   * current when it is built.
   */
  private final Provider<Integer> devTypeProvider;

  private final Provider<Long> devIdProvider;

  private final Provider<Integer> workspaceProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<DataDictRepository> dbDefRepositoryProvider;

  private final Provider<RealDataRepository> realDataRepositoryProvider;

  private final Provider<Long> stationIdProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public DeviceRealDataPresenter_Factory(
      MembersInjector<DeviceRealDataPresenter> deviceRealDataPresenterMembersInjector,
      Provider<Integer> devTypeProvider,
      Provider<Long> devIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dbDefRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<Long> stationIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and surfaces later as a NullPointerException inside get().
    assert deviceRealDataPresenterMembersInjector != null;
    this.deviceRealDataPresenterMembersInjector = deviceRealDataPresenterMembersInjector;
    assert devTypeProvider != null;
    this.devTypeProvider = devTypeProvider;
    assert devIdProvider != null;
    this.devIdProvider = devIdProvider;
    assert workspaceProvider != null;
    this.workspaceProvider = workspaceProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dbDefRepositoryProvider != null;
    this.dbDefRepositoryProvider = dbDefRepositoryProvider;
    assert realDataRepositoryProvider != null;
    this.realDataRepositoryProvider = realDataRepositoryProvider;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  /**
   * Each call returns a new presenter and nothing is cached. Argument order must match the
   * presenter's constructor exactly: swapping the two Long providers (device id, station id) or
   * the two Integer providers (device type, workspace) would still compile but would mix the
   * values up.
   */
  @Override
  public DeviceRealDataPresenter get() {
    return MembersInjectors.injectMembers(
        deviceRealDataPresenterMembersInjector,
        new DeviceRealDataPresenter(
            devTypeProvider.get(),
            devIdProvider.get(),
            workspaceProvider.get(),
            devicesRepositoryProvider.get(),
            dbDefRepositoryProvider.get(),
            realDataRepositoryProvider.get(),
            stationIdProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Performs no checks of its own; the constructor's assertions are the only null guard.
   */
  public static Factory<DeviceRealDataPresenter> create(
      MembersInjector<DeviceRealDataPresenter> deviceRealDataPresenterMembersInjector,
      Provider<Integer> devTypeProvider,
      Provider<Long> devIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dbDefRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<Long> stationIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new DeviceRealDataPresenter_Factory(
        deviceRealDataPresenterMembersInjector,
        devTypeProvider,
        devIdProvider,
        workspaceProvider,
        devicesRepositoryProvider,
        dbDefRepositoryProvider,
        realDataRepositoryProvider,
        stationIdProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider);
  }
}
