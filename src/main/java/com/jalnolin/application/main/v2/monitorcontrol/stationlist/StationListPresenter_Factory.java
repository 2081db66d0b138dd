/*
 * Dagger factory for StationListPresenter. It holds one Provider per constructor argument plus a
 * members injector. Each get() builds a new presenter from fresh provider values and then runs
 * members injection, which calls setupListener.
 */
package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import android.app.Application;

import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class StationListPresenter_Factory implements Factory<StationListPresenter> {
  private final MembersInjector<StationListPresenter> stationListPresenterMembersInjector;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<RxBus> rxBusProvider;
  /**
   * Supplies the list the presenter keeps as mStations and fills in place.
   */
  private final Provider<List<Station>> stationsProvider;
  /**
   * Supplies the Application used as the presenter's context.
   */
  private final Provider<Application> contextProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;



  /**
   * Supplies the real-data repository, which takes the eighth constructor slot.
   */
  private final Provider<RealDataRepository> mRealDataRepositoryProvider;
  private final Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  public StationListPresenter_Factory(
      MembersInjector<StationListPresenter> stationListPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<List<Station>> stationsProvider,
      Provider<Application> contextProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider
      , Provider<RealDataRepository> mRealDataRepositoryProvider, Provider<PhyNodeRepository> phyNodeRepositoryProvider) {
    // These Java assert checks run only when assertions are enabled. Otherwise a null provider is
    // stored without complaint and fails later in get().
    assert stationListPresenterMembersInjector != null;
    this.stationListPresenterMembersInjector = stationListPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert stationsProvider != null;
    this.stationsProvider = stationsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mRealDataRepositoryProvider != null;
    this.mRealDataRepositoryProvider = mRealDataRepositoryProvider;
    assert phyNodeRepositoryProvider != null;
    this.phyNodeRepositoryProvider = phyNodeRepositoryProvider;
  }

  /**
   * Arguments must keep the presenter constructor's order: stations repository, Qiniu service,
   * RxBus, station list, application, permissions, company manager, real-data repository, then
   * node repository.
   */
  @Override
  public StationListPresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        stationListPresenterMembersInjector, new StationListPresenter(
            stationsRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            rxBusProvider.get(),
            stationsProvider.get(),
            contextProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get()
            , mRealDataRepositoryProvider.get(), phyNodeRepositoryProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor and
   * wraps them in a new factory.
   */
  public static Factory<StationListPresenter> create(
      MembersInjector<StationListPresenter> stationListPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<List<Station>> stationsProvider,
      Provider<Application> contextProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider, Provider<RealDataRepository> mRealDataRepositoryProvider, Provider<PhyNodeRepository> phyNodeRepositoryProvider) {
    return new StationListPresenter_Factory(
        stationListPresenterMembersInjector,
        stationsRepositoryProvider,
        qiniuServiceProvider,
        rxBusProvider,
        stationsProvider,
        contextProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider, mRealDataRepositoryProvider, phyNodeRepositoryProvider);
  }
}
