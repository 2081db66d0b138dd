/*
 * Dagger factory that builds a new MapPresenter on each get call. The constructor stores a members
 * injector and one Provider per MapPresenter constructor argument. get pulls a value from each
 * provider in the order the constructor takes them, builds the presenter, and runs the members
 * injector on it before returning it. create is a static entry point that passes identical
 * arguments to the constructor.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import android.content.Context;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Builds a MapPresenter from its providers, then runs its members injector.
 */
public final class MapPresenter_Factory implements Factory<MapPresenter> {
  /**
   * Runs after construction. MapPresenter_MembersInjector calls setupListener, so listeners are
   * set up only once every constructor dependency has been supplied.
   */
  private final MembersInjector<MapPresenter> mapPresenterMembersInjector;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<HisDataRepository> hisDataRepositoryProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<VehicleRepository> vehicleRepositoryProvider;
  /**
   * These two supply plain values rather than services: a list of stations and a boxed user id.
   */
  private final Provider<List<Station>> stationsProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<Long> userIdProvider;

  public MapPresenter_Factory(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<List<Station>> stationsProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<Long> userIdProvider) {
    // The asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and surfaces later, in get, as a NullPointerException.
    assert mapPresenterMembersInjector != null;
    this.mapPresenterMembersInjector = mapPresenterMembersInjector;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert hisDataRepositoryProvider != null;
    this.hisDataRepositoryProvider = hisDataRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vehicleRepositoryProvider != null;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    assert stationsProvider != null;
    this.stationsProvider = stationsProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public MapPresenter get() {
    // Each provider's get runs once per presenter, left to right in argument order. Whether two
    // presenters share an instance depends on that provider's scope. injectMembers runs the
    // injector and returns the same presenter.
    return MembersInjectors.injectMembers(
        mapPresenterMembersInjector,
        new MapPresenter(
            dataDictRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            hisDataRepositoryProvider.get(),
            rxBusProvider.get(),
            contextProvider.get(),
            vehicleRepositoryProvider.get(),
            stationsProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get(),
            locationRepositoryProvider.get(),
            workOrderRepositoryProvider.get(),
            userIdProvider.get()));
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<List<Station>> stationsProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<Long> userIdProvider) {
    // Does the same as calling the constructor directly, behind a static method.
    return new MapPresenter_Factory(
        mapPresenterMembersInjector,
        dataDictRepositoryProvider,
        stationsRepositoryProvider,
        hisDataRepositoryProvider,
        rxBusProvider,
        contextProvider,
        vehicleRepositoryProvider,
        stationsProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider,
        locationRepositoryProvider,
        workOrderRepositoryProvider,
        userIdProvider);
  }
}
