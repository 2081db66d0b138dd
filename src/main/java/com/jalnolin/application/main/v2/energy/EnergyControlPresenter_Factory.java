/*
 * Builds EnergyControlPresenter instances on demand. It holds one Provider per constructor
 * argument plus a MembersInjector. Every get() resolves each provider afresh, calls the
 * constructor, then runs member injection on the new object before returning it. The static create
 * method is a shortcut for the public constructor.
 */
package com.jalnolin.application.main.v2.energy;

import android.app.Application;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class EnergyControlPresenter_Factory implements Factory<EnergyControlPresenter> {
  private final MembersInjector<EnergyControlPresenter> energyControlPresenterMembersInjector;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<Long> userIdProvider;
  private final Provider<MainContainer> mainContainerProvider;
  private final Provider<Application> applicationProvider;

  public EnergyControlPresenter_Factory(
      MembersInjector<EnergyControlPresenter> energyControlPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Long> userIdProvider,
      Provider<MainContainer> mainContainerProvider,
      Provider<Application> applicationProvider) {  
    // Asserts run only when the JVM enables assertions. With them off, a null provider is stored
    // and fails later, at get().
    assert energyControlPresenterMembersInjector != null;
    this.energyControlPresenterMembersInjector = energyControlPresenterMembersInjector;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert mainContainerProvider != null;
    this.mainContainerProvider = mainContainerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EnergyControlPresenter get() {  
    // Nothing is cached: each call builds a new presenter and pulls every provider once. The
    // arguments follow the constructor's parameter order; mainPresenter is third, and the
    // constructor registers the new presenter with it for back presses. injectMembers hands back
    // the same instance after injecting it.
    return MembersInjectors.injectMembers(
        energyControlPresenterMembersInjector,
        new EnergyControlPresenter(
            userCompanyManagerProvider.get(),
            stationsRepositoryProvider.get(),
            mainPresenterProvider.get(),
            sysManRepositoryProvider.get(),
            rxBusProvider.get(),
            userIdProvider.get(),
            mainContainerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static Factory<EnergyControlPresenter> create(
      MembersInjector<EnergyControlPresenter> energyControlPresenterMembersInjector,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Long> userIdProvider,
      Provider<MainContainer> mainContainerProvider,
      Provider<Application> applicationProvider) {  
    return new EnergyControlPresenter_Factory(
        energyControlPresenterMembersInjector,
        userCompanyManagerProvider,
        stationsRepositoryProvider,
        mainPresenterProvider,
        sysManRepositoryProvider,
        rxBusProvider,
        userIdProvider,
        mainContainerProvider,
        applicationProvider);
  }
}
