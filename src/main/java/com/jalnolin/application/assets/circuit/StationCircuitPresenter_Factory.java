/*
 * Creates StationCircuitPresenter instances. Each get() takes one devices repository and one data
 * dictionary repository from their providers, constructs the presenter, then runs the members
 * injector on it. The static create method builds the factory, and the constructor stores its
 * three collaborators.
 */
package com.jalnolin.application.assets.circuit;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationCircuitPresenter_Factory implements Factory<StationCircuitPresenter> {
  private final MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector;

  private final Provider<DevicesRepository> devicesRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public StationCircuitPresenter_Factory(
      MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // These non-null checks only run when assertions are enabled.
    assert stationCircuitPresenterMembersInjector != null;
    this.stationCircuitPresenterMembersInjector = stationCircuitPresenterMembersInjector;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public StationCircuitPresenter get() {
    // Every call builds a new presenter; any reuse has to come from the caller.
    return MembersInjectors.injectMembers(
        stationCircuitPresenterMembersInjector,
        new StationCircuitPresenter(
          devicesRepositoryProvider.get(), dataDictRepositoryProvider.get()));
  }

  public static Factory<StationCircuitPresenter> create(
      MembersInjector<StationCircuitPresenter> stationCircuitPresenterMembersInjector,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new StationCircuitPresenter_Factory(stationCircuitPresenterMembersInjector, devicesRepositoryProvider, dataDictRepositoryProvider);
  }
}
