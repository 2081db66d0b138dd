/*
 * Dagger factory that builds a new StationPickerPresenter on every get. It pulls the company id,
 * the checked-station array and the repository from their providers, passes them to the
 * constructor, then runs the members injector over the new instance before returning it.
 */
package com.jalnolin.application.station.picker;

import com.jalnolin.common.data.station.StationsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationPickerPresenter_Factory implements Factory<StationPickerPresenter> {
  private final MembersInjector<StationPickerPresenter> stationPickerPresenterMembersInjector;
  /**
   * The Long from this provider is unboxed into the constructor's long parameter, so a null would
   * throw. The module's company-id factory supplies a boxed primitive.
   */
  private final Provider<Long> companyIdProvider;
  private final Provider<long[]> checkedStationsProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;

  public StationPickerPresenter_Factory(
      MembersInjector<StationPickerPresenter> stationPickerPresenterMembersInjector,
      Provider<Long> companyIdProvider,
      Provider<long[]> checkedStationsProvider,
      Provider<StationsRepository> stationsRepositoryProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise null providers are stored
    // and fail on the first get.
    assert stationPickerPresenterMembersInjector != null;
    this.stationPickerPresenterMembersInjector = stationPickerPresenterMembersInjector;
    assert companyIdProvider != null;
    this.companyIdProvider = companyIdProvider;
    assert checkedStationsProvider != null;
    this.checkedStationsProvider = checkedStationsProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
  }

  @Override
  public StationPickerPresenter get() {
    return MembersInjectors.injectMembers(
        stationPickerPresenterMembersInjector,
        new StationPickerPresenter(
            companyIdProvider.get(), checkedStationsProvider.get(), stationsRepositoryProvider.get()));
  }

  public static Factory<StationPickerPresenter> create(
      MembersInjector<StationPickerPresenter> stationPickerPresenterMembersInjector,
      Provider<Long> companyIdProvider,
      Provider<long[]> checkedStationsProvider,
      Provider<StationsRepository> stationsRepositoryProvider) {
    return new StationPickerPresenter_Factory(
        stationPickerPresenterMembersInjector,
        companyIdProvider,
        checkedStationsProvider,
        stationsRepositoryProvider);
  }
}
