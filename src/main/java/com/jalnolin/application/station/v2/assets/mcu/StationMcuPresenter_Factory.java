/*
 * Builds a new StationMcuPresenter on each get() by taking one value from each provider and
 * passing them to the constructor. It then runs the members injector on that instance and returns
 * it. The providers are fixed when the factory is built, either directly or through create.
 */
package com.jalnolin.application.station.v2.assets.mcu;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.common.data.device.DevicesRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationMcuPresenter_Factory implements Factory<StationMcuPresenter> {
  private final MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector;

  private final Provider<Long> stationIdProvider;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<Integer> workspaceProvider;

  private final Provider<MainContainer> mainContainerProvider;

  public StationMcuPresenter_Factory(
      MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<Integer> workspaceProvider,
      Provider<MainContainer> mainContainerProvider) {
    // assert only checks when Java assertions are enabled; otherwise a null provider is stored
    // here and fails only at get().
    assert stationMcuPresenterMembersInjector != null;
    this.stationMcuPresenterMembersInjector = stationMcuPresenterMembersInjector;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert workspaceProvider != null;
    this.workspaceProvider = workspaceProvider;
    assert mainContainerProvider != null;
    this.mainContainerProvider = mainContainerProvider;
  }

  @Override
  public StationMcuPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order.
    // The Long and Integer values are unboxed into long and int, which throws NullPointerException
    // if a provider returns null.
    return MembersInjectors.injectMembers(
        stationMcuPresenterMembersInjector,
        new StationMcuPresenter(
            stationIdProvider.get(),
            devicesRepositoryProvider.get(),
            workspaceProvider.get(),
            mainContainerProvider.get()));
  }

  /**
   * Does the same as calling the constructor and adds no caching.
   */
  public static Factory<StationMcuPresenter> create(
      MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<Integer> workspaceProvider,
      Provider<MainContainer> mainContainerProvider) {
    return new StationMcuPresenter_Factory(
        stationMcuPresenterMembersInjector,
        stationIdProvider,
        devicesRepositoryProvider,
        workspaceProvider,
        mainContainerProvider);
  }
}
