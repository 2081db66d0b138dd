/*
 * Creates GroupStationListPresenter instances for Dagger. get takes one dependency from each
 * provider, constructs the presenter, and then runs the members injector, which calls
 * setupListener. create is a static shorthand for the constructor. Nothing is cached here, so each
 * get builds a new presenter.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class GroupStationListPresenter_Factory implements Factory<GroupStationListPresenter> {
  private final MembersInjector<GroupStationListPresenter> groupStationListPresenterMembersInjector;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * Stores the members injector and the five providers; none of them is called until get runs.
   */
  public GroupStationListPresenter_Factory(
      MembersInjector<GroupStationListPresenter> groupStationListPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts only fire when the JVM has assertions enabled; otherwise a null provider fails
    // later inside get.
    assert groupStationListPresenterMembersInjector != null;
    this.groupStationListPresenterMembersInjector = groupStationListPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public GroupStationListPresenter get() {
    // The presenter is fully constructed before member injection. The providers are queried on
    // every call, in the order of the constructor arguments.
    return MembersInjectors.injectMembers(
        groupStationListPresenterMembersInjector,
        new GroupStationListPresenter(
            stationsRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            rxBusProvider.get(),
            sysManRepositoryProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Same as the constructor, for callers that want the Factory interface type.
   */
  public static Factory<GroupStationListPresenter> create(
      MembersInjector<GroupStationListPresenter> groupStationListPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new GroupStationListPresenter_Factory(
        groupStationListPresenterMembersInjector,
        stationsRepositoryProvider,
        qiniuServiceProvider,
        rxBusProvider,
        sysManRepositoryProvider,
        userCompanyManagerProvider);
  }
}
