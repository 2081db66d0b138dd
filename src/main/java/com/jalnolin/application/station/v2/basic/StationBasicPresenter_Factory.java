/*
 * Builds a new StationBasicPresenter on each get() by taking one value from each of seventeen
 * providers and passing them by position to the presenter's constructor. It then runs the members
 * injector on that instance before returning it. The providers are fixed when the factory is
 * built, through the constructor or the static create. Nothing is cached between calls, so whether
 * a dependency is shared across presenters depends only on what its provider returns.
 */
package com.jalnolin.application.station.v2.basic;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationBasicPresenter_Factory implements Factory<StationBasicPresenter> {
  /**
   * Runs on the new presenter after construction, so any members it fills in are set only once the
   * constructor has returned.
   */
  private final MembersInjector<StationBasicPresenter> stationBasicPresenterMembersInjector;

  /**
   * stationIdProvider and userIdProvider have the same type, Provider<Long>, so only their
   * position tells them apart. Swapping them in the constructor or in get() would still compile
   * but would pass a user id where a station id is expected.
   */
  private final Provider<Long> stationIdProvider;

  /**
   * Every provider field is final and set once, so a factory always serves the same set of
   * providers.
   */
  private final Provider<Integer> workspaceProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<HisDataRepository> hisDataRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The container comes from a provider, so whether the presenter shares one StationBasicContainer
   * with other objects depends on how that provider is bound.
   */
  private final Provider<StationBasicContainer> stationBasicContainerProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<RealDataRepository> realDataRepositoryProvider;

  private final Provider<DemandRepository> demandRepositoryProvider;

  private final Provider<DefectRepository> mDefectRespositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private final Provider<Long> userIdProvider;

  /**
   * Passed last in every parameter list; the order in get() must match the order of the presenter
   * constructor's parameters.
   */
  private final Provider<MainContainer> mainContainerProvider;

  /**
   * Both this constructor and create take the members injector first, then the seventeen providers
   * in the order that get() uses.
   */
  public StationBasicPresenter_Factory(
      MembersInjector<StationBasicPresenter> stationBasicPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Picasso> picassoProvider,
      Provider<StationBasicContainer> stationBasicContainerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<DemandRepository> demandRepositoryProvider,
      Provider<DefectRepository> mDefectRespositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<PhyNodeRepository> phyNodeRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<MainContainer> mainContainerProvider) {
    // Each assert runs only when Java assertions are enabled. With them off, a null provider is
    // accepted here and fails at the first get().
    assert stationBasicPresenterMembersInjector != null;
    this.stationBasicPresenterMembersInjector = stationBasicPresenterMembersInjector;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert workspaceProvider != null;
    this.workspaceProvider = workspaceProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert hisDataRepositoryProvider != null;
    this.hisDataRepositoryProvider = hisDataRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert stationBasicContainerProvider != null;
    this.stationBasicContainerProvider = stationBasicContainerProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert realDataRepositoryProvider != null;
    this.realDataRepositoryProvider = realDataRepositoryProvider;
    assert demandRepositoryProvider != null;
    this.demandRepositoryProvider = demandRepositoryProvider;
    assert mDefectRespositoryProvider != null;
    this.mDefectRespositoryProvider = mDefectRespositoryProvider;
    assert eventsRepositoryProvider != null;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    assert phyNodeRepositoryProvider != null;
    this.phyNodeRepositoryProvider = phyNodeRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert mainContainerProvider != null;
    this.mainContainerProvider = mainContainerProvider;
  }

  @Override
  public StationBasicPresenter get() {
    // The providers are called once each, left to right in argument order, before the constructor
    // runs. If any of them throws, no presenter is built and the members injector is not run.
    return MembersInjectors.injectMembers(
        stationBasicPresenterMembersInjector,
        new StationBasicPresenter(
            stationIdProvider.get(),
            workspaceProvider.get(),
            stationsRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            hisDataRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get(),
            picassoProvider.get(),
            stationBasicContainerProvider.get(),
            qiniuServiceProvider.get(),
            realDataRepositoryProvider.get(),
            demandRepositoryProvider.get(),
            mDefectRespositoryProvider.get(),
            eventsRepositoryProvider.get(),
            phyNodeRepositoryProvider.get(),
            userIdProvider.get(),
            mainContainerProvider.get()));
  }

  /**
   * Only forwards to the constructor; each call returns a separate factory with no shared state.
   */
  public static Factory<StationBasicPresenter> create(
      MembersInjector<StationBasicPresenter> stationBasicPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<Integer> workspaceProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Picasso> picassoProvider,
      Provider<StationBasicContainer> stationBasicContainerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<DemandRepository> demandRepositoryProvider,
      Provider<DefectRepository> mDefectRespositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<PhyNodeRepository> phyNodeRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<MainContainer> mainContainerProvider) {
    return new StationBasicPresenter_Factory(
        stationBasicPresenterMembersInjector,
        stationIdProvider,
        workspaceProvider,
        stationsRepositoryProvider,
        dataDictRepositoryProvider,
        hisDataRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider,
        picassoProvider,
        stationBasicContainerProvider,
        qiniuServiceProvider,
        realDataRepositoryProvider,
        demandRepositoryProvider,
        mDefectRespositoryProvider,
        eventsRepositoryProvider,
        phyNodeRepositoryProvider,
        userIdProvider,
        mainContainerProvider);
  }
}
