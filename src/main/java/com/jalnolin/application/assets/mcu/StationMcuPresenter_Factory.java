/*
 * Dagger factory for StationMcuPresenter. Each get builds a new presenter with a repository from
 * the provider and then runs the members injector on it. Whether instances are shared depends on
 * how the component wraps this factory. create is a static shortcut for the constructor.
 */
package com.jalnolin.application.assets.mcu;

import com.jalnolin.common.data.device.DevicesRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationMcuPresenter_Factory implements Factory<StationMcuPresenter> {
  private final MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector;
  private final Provider<DevicesRepository> devicesRepositoryProvider;

  public StationMcuPresenter_Factory(MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector, Provider<DevicesRepository> devicesRepositoryProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments fail later in
    // get.
    assert stationMcuPresenterMembersInjector != null;
    this.stationMcuPresenterMembersInjector = stationMcuPresenterMembersInjector;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
  }

  @Override
  public StationMcuPresenter get() {  
    // Construction comes first, and field injection then runs on the new instance.
    return MembersInjectors.injectMembers(stationMcuPresenterMembersInjector, new StationMcuPresenter(devicesRepositoryProvider.get()));
  }

  public static Factory<StationMcuPresenter> create(MembersInjector<StationMcuPresenter> stationMcuPresenterMembersInjector, Provider<DevicesRepository> devicesRepositoryProvider) {  
      return new StationMcuPresenter_Factory(stationMcuPresenterMembersInjector, devicesRepositoryProvider);
  }
}
