/*
 * Creates a fresh StationAssetsPresenter on each get(): one value is taken from each provider,
 * passed to the constructor by parameter position, and the members injector is then run on the new
 * object. It keeps no instance itself, so any sharing of one presenter depends on whoever holds
 * this factory.
 */
package com.jalnolin.application.station.v2.assets;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a StationAssetsPresenter from its eight providers, in the constructor's order.
 */
public final class StationAssetsPresenter_Factory implements Factory<StationAssetsPresenter> {
  /**
   * Run on each new presenter right after its constructor.
   */
  private final MembersInjector<StationAssetsPresenter> membersInjector;
  /**
   * Boxed providers whose values are unboxed into the constructor's long and int, so a null from
   * either throws NullPointerException in get().
   */
  private final Provider<Long> stationIdProvider;
  private final Provider<Integer> workspaceProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<RealDataRepository> realDataRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<MainContainer> mainContainerProvider;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public StationAssetsPresenter_Factory(
      MembersInjector<StationAssetsPresenter> membersInjector,
      Provider<Long> stationIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<MainContainer> mainContainerProvider) {
    this.membersInjector = membersInjector;
    this.stationIdProvider = stationIdProvider;
    this.workspaceProvider = workspaceProvider;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    this.permissionsControllerProvider = permissionsControllerProvider;
    this.realDataRepositoryProvider = realDataRepositoryProvider;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    this.mainContainerProvider = mainContainerProvider;
  }

  @Override
  public StationAssetsPresenter get() {
    // Each provider is asked once per call, in argument order; injectMembers returns the same
    // presenter after injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new StationAssetsPresenter(
            stationIdProvider.get(),
            workspaceProvider.get(),
            devicesRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            realDataRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            stationsRepositoryProvider.get(),
            mainContainerProvider.get()));
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<StationAssetsPresenter> create(
      MembersInjector<StationAssetsPresenter> membersInjector,
      Provider<Long> stationIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<MainContainer> mainContainerProvider) {
    return new StationAssetsPresenter_Factory(membersInjector, stationIdProvider, workspaceProvider,
        devicesRepositoryProvider, permissionsControllerProvider, realDataRepositoryProvider,
        userCompanyManagerProvider, stationsRepositoryProvider, mainContainerProvider);
  }
}
