/*
 * Builds GroupStationAreaPresenter instances for Dagger: each get pulls the three dependencies
 * from their providers, calls the injecting constructor and then passes the new presenter through
 * the members injector before returning it. The static create method wraps the constructor with
 * the same four arguments.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class GroupStationAreaPresenter_Factory implements Factory<GroupStationAreaPresenter> {
  /**
   * Applied after construction, so any injected members are set on the finished presenter.
   */
  private final MembersInjector<GroupStationAreaPresenter> groupStationAreaPresenterMembersInjector;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public GroupStationAreaPresenter_Factory(
      MembersInjector<GroupStationAreaPresenter> groupStationAreaPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert groupStationAreaPresenterMembersInjector != null;
    this.groupStationAreaPresenterMembersInjector = groupStationAreaPresenterMembersInjector;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public GroupStationAreaPresenter get() {
    // Provider order matches the constructor: data dictionary, then stations, then RxBus.
    return MembersInjectors.injectMembers(
        groupStationAreaPresenterMembersInjector,
        new GroupStationAreaPresenter(
            dataDictRepositoryProvider.get(), stationsRepositoryProvider.get(), rxBusProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and passes them straight through.
   */
  public static Factory<GroupStationAreaPresenter> create(
      MembersInjector<GroupStationAreaPresenter> groupStationAreaPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new GroupStationAreaPresenter_Factory(
        groupStationAreaPresenterMembersInjector,
        dataDictRepositoryProvider,
        stationsRepositoryProvider,
        rxBusProvider);
  }
}
