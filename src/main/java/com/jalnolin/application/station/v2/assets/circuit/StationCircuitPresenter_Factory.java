/*
 * Dagger factory for StationCircuitPresenter. Each get() reads a value from each of the five
 * providers in constructor order, constructs the presenter, then passes it through the members
 * injector and returns the result. Station id and workspace arrive as boxed Long and Integer and
 * are unboxed at the constructor call. The static create method builds a factory from the same six
 * dependencies.
 */
package com.jalnolin.application.station.v2.assets.circuit;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationCircuitPresenter_Factory implements Factory<StationCircuitPresenter> {
  private final MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector;
  private final Provider<Long> stationIdProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<Integer> workspaceProvider;
  private final Provider<MainContainer> mainContainerProvider;

  public StationCircuitPresenter_Factory(MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector, 
      Provider<Long> stationIdProvider, 
      Provider<DevicesRepository> devicesRepositoryProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider, 
      Provider<Integer> workspaceProvider, 
      Provider<MainContainer> mainContainerProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert stationCircuitPresenterMembersInjector != null;
    this.stationCircuitPresenterMembersInjector = stationCircuitPresenterMembersInjector;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert workspaceProvider != null;
    this.workspaceProvider = workspaceProvider;
    assert mainContainerProvider != null;
    this.mainContainerProvider = mainContainerProvider;
  }

  @Override
  public StationCircuitPresenter get() {
    // Providers are read on every call, so each get() builds a new presenter from current values;
    // a null Long or Integer would throw NullPointerException on unboxing.
    return MembersInjectors.injectMembers(
        stationCircuitPresenterMembersInjector, 
        new StationCircuitPresenter(
            stationIdProvider.get(), 
            devicesRepositoryProvider.get(), 
            dataDictRepositoryProvider.get(), 
            workspaceProvider.get(), 
            mainContainerProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<StationCircuitPresenter> create(MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector, 
      Provider<Long> stationIdProvider, 
      Provider<DevicesRepository> devicesRepositoryProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider, 
      Provider<Integer> workspaceProvider, 
      Provider<MainContainer> mainContainerProvider) {  
    return new StationCircuitPresenter_Factory(stationCircuitPresenterMembersInjector, stationIdProvider, devicesRepositoryProvider, dataDictRepositoryProvider, workspaceProvider, mainContainerProvider);
  }
}
