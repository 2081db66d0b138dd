/*
 * Builds a ScheduleEditPresenter for Dagger. get takes one instance from each of five providers
 * and passes them to the presenter's constructor in parameter order. It then runs the members
 * injector on the new object and returns it. Every get call produces a new presenter, and create
 * is a static way to build the factory.
 */
package com.jalnolin.schedule.temporary.edit;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScheduleEditPresenter_Factory implements Factory<ScheduleEditPresenter> {
  /**
   * Performs field and method injection on each presenter after it is constructed.
   */
  private final MembersInjector<ScheduleEditPresenter> scheduleEditPresenterMembersInjector;
  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<StationsRepository> stationRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  public ScheduleEditPresenter_Factory(
      MembersInjector<ScheduleEditPresenter> scheduleEditPresenterMembersInjector,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<StationsRepository> stationRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails only
    // once get is called.
    assert scheduleEditPresenterMembersInjector != null;
    this.scheduleEditPresenterMembersInjector = scheduleEditPresenterMembersInjector;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert stationRepositoryProvider != null;
    this.stationRepositoryProvider = stationRepositoryProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public ScheduleEditPresenter get() {
    // Takes a fresh value from every provider and builds the presenter, then injects its members
    // and returns that same instance.
    return MembersInjectors.injectMembers(
        scheduleEditPresenterMembersInjector,
        new ScheduleEditPresenter(
            sysManRepositoryProvider.get(),
            stationRepositoryProvider.get(),
            scheduleRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with these arguments.
   */
  public static Factory<ScheduleEditPresenter> create(
      MembersInjector<ScheduleEditPresenter> scheduleEditPresenterMembersInjector,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<StationsRepository> stationRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new ScheduleEditPresenter_Factory(
        scheduleEditPresenterMembersInjector,
        sysManRepositoryProvider,
        stationRepositoryProvider,
        scheduleRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider);
  }
}
