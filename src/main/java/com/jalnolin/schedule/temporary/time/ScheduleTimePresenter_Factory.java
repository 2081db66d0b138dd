/*
 * Dagger factory that builds a ScheduleTimePresenter on every get call. It takes one value from
 * each of five providers, passes them to the constructor in a fixed order, then runs the members
 * injector on the new instance. create is a static entry point that simply calls the constructor.
 * The null checks are assert statements, which run only when assertions are enabled.
 */
package com.jalnolin.schedule.temporary.time;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScheduleTimePresenter_Factory implements Factory<ScheduleTimePresenter> {
  /**
   * Applies field and method injection to each presenter after it is constructed.
   */
  private final MembersInjector<ScheduleTimePresenter> scheduleTimePresenterMembersInjector;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  public ScheduleTimePresenter_Factory(
      MembersInjector<ScheduleTimePresenter> scheduleTimePresenterMembersInjector,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    // Each dependency is checked before it is stored, so a missing provider fails when the factory
    // is built instead of on the first get call.
    assert scheduleTimePresenterMembersInjector != null;
    this.scheduleTimePresenterMembersInjector = scheduleTimePresenterMembersInjector;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
  }

  @Override
  public ScheduleTimePresenter get() {
    // Each call asks every provider again and returns a new presenter; the order of the arguments
    // must match the order of the constructor's parameters.
    return MembersInjectors.injectMembers(scheduleTimePresenterMembersInjector, new ScheduleTimePresenter(permissionsControllerProvider.get(), userCompanyManagerProvider.get(), stationsRepositoryProvider.get(), scheduleRepositoryProvider.get(), sysManRepositoryProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static Factory<ScheduleTimePresenter> create(
      MembersInjector<ScheduleTimePresenter> scheduleTimePresenterMembersInjector,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    return new ScheduleTimePresenter_Factory(scheduleTimePresenterMembersInjector, permissionsControllerProvider, userCompanyManagerProvider, stationsRepositoryProvider, scheduleRepositoryProvider, sysManRepositoryProvider);
  }
}
