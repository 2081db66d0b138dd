/*
 * Builds McuRealDataPresenter instances for Dagger. Each get() call reads one value from each of
 * eight providers and passes them to the presenter constructor in a fixed order. It then runs the
 * members injector on the new presenter and returns it. Because the factory keeps the providers
 * and not their values, every get() builds a new presenter. Whether dependencies are shared
 * depends on the providers. create() only wraps the constructor with the same parameter order.
 */
package com.jalnolin.application.mcu.v2.realdata;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class McuRealDataPresenter_Factory implements Factory<McuRealDataPresenter> {
  private final MembersInjector<McuRealDataPresenter> mcuRealDataPresenterMembersInjector;
  /**
   * mcuInfoIdProvider and stationIdProvider are both Provider<Long>, so only argument position
   * tells them apart. Swapping them still compiles but gives the presenter the wrong ids.
   */
  private final Provider<Long> mcuInfoIdProvider;
  /**
   * The workspace value comes as a boxed Integer from its provider.
   */
  private final Provider<Integer> workspaceProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<DataDictRepository> dbDefRepositoryProvider;
  private final Provider<RealDataRepository> realDataRepositoryProvider;
  private final Provider<Long> stationIdProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;

  public McuRealDataPresenter_Factory(
      MembersInjector<McuRealDataPresenter> mcuRealDataPresenterMembersInjector,
      Provider<Long> mcuInfoIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dbDefRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<Long> stationIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // Each null check runs only with JVM assertions enabled; otherwise a null provider fails later
    // with NullPointerException at the first get().
    assert mcuRealDataPresenterMembersInjector != null;
    this.mcuRealDataPresenterMembersInjector = mcuRealDataPresenterMembersInjector;
    assert mcuInfoIdProvider != null;
    this.mcuInfoIdProvider = mcuInfoIdProvider;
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
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public McuRealDataPresenter get() {
    // Arguments must follow the McuRealDataPresenter constructor order. Members injection runs
    // only after construction, so injected members are unset inside the constructor.
    return MembersInjectors.injectMembers(
        mcuRealDataPresenterMembersInjector,
        new McuRealDataPresenter(
            mcuInfoIdProvider.get(),
            workspaceProvider.get(),
            devicesRepositoryProvider.get(),
            dbDefRepositoryProvider.get(),
            realDataRepositoryProvider.get(),
            stationIdProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static entry point for the injection code; it returns a new factory for each call.
   */
  public static Factory<McuRealDataPresenter> create(
      MembersInjector<McuRealDataPresenter> mcuRealDataPresenterMembersInjector,
      Provider<Long> mcuInfoIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dbDefRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<Long> stationIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new McuRealDataPresenter_Factory(mcuRealDataPresenterMembersInjector, mcuInfoIdProvider, workspaceProvider, devicesRepositoryProvider, dbDefRepositoryProvider, realDataRepositoryProvider, stationIdProvider, userCompanyManagerProvider, permissionsControllerProvider);
  }
}
