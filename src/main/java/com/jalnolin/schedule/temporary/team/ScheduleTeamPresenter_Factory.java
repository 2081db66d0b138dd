/*
 * Dagger factory for ScheduleTeamPresenter. It holds one provider per constructor argument plus a
 * members injector. get pulls a value from each provider and constructs the presenter with them in
 * parameter order. It then runs member injection on the new instance and returns it. Each get call
 * makes a new presenter; create only forwards to the constructor.
 */
package com.jalnolin.schedule.temporary.team;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScheduleTeamPresenter_Factory implements Factory<ScheduleTeamPresenter> {
  /**
   * Applies field and method injection after construction; injectMembers returns that same
   * instance.
   */
  private final MembersInjector<ScheduleTeamPresenter> scheduleTeamPresenterMembersInjector;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  /**
   * Supplies the user id as a boxed Long, fetched again on every get.
   */
  private final Provider<Long> userIdProvider;

  public ScheduleTeamPresenter_Factory(
      MembersInjector<ScheduleTeamPresenter> scheduleTeamPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails at the first get.
    assert scheduleTeamPresenterMembersInjector != null;
    this.scheduleTeamPresenterMembersInjector = scheduleTeamPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ScheduleTeamPresenter get() {
    // Provider values are read on every call, so a provider that yields a different value each
    // time gives each presenter its own.
    return MembersInjectors.injectMembers(
        scheduleTeamPresenterMembersInjector,
        new ScheduleTeamPresenter(
            stationsRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            scheduleRepositoryProvider.get(),
            sysManRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get()));
  }

  /**
   * Adds no logic beyond the constructor.
   */
  public static Factory<ScheduleTeamPresenter> create(
      MembersInjector<ScheduleTeamPresenter> scheduleTeamPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    return new ScheduleTeamPresenter_Factory(
        scheduleTeamPresenterMembersInjector,
        stationsRepositoryProvider,
        permissionsControllerProvider,
        scheduleRepositoryProvider,
        sysManRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider);
  }
}
