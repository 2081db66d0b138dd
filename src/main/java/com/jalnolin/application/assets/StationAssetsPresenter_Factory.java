/*
 * Builds StationAssetsPresenter instances for Dagger. Each get() takes a repository from its
 * provider, constructs the presenter with it, then runs the members injector over the new object
 * before returning it. The static create method is the entry point, and the constructor only
 * stores its two collaborators.
 */
package com.jalnolin.application.assets;

import com.jalnolin.common.data.station.StationsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationAssetsPresenter_Factory implements Factory<StationAssetsPresenter> {
  private final MembersInjector<StationAssetsPresenter> stationAssetsPresenterMembersInjector;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  public StationAssetsPresenter_Factory(
      MembersInjector<StationAssetsPresenter> stationAssetsPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider) {
    // These checks only run when assertions are enabled; otherwise null arguments are stored
    // without complaint.
    assert stationAssetsPresenterMembersInjector != null;
    this.stationAssetsPresenterMembersInjector = stationAssetsPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
  }

  @Override
  public StationAssetsPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // only after the constructor has finished.
    return MembersInjectors.injectMembers(
        stationAssetsPresenterMembersInjector,
        new StationAssetsPresenter(stationsRepositoryProvider.get()));
  }

  public static Factory<StationAssetsPresenter> create(
      MembersInjector<StationAssetsPresenter> stationAssetsPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider) {
    return new StationAssetsPresenter_Factory(
        stationAssetsPresenterMembersInjector, stationsRepositoryProvider);
  }
}
