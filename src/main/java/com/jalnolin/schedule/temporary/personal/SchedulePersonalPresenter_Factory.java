/*
 * Creates a new SchedulePersonalPresenter each time get() is called, with no caching in this
 * class. It pulls one value from each of six providers: the member id, SysManRepository,
 * StationsRepository, ScheduleRepository, UserCompanyManager and PermissionsController. It passes
 * them to the presenter's constructor in that order. It then runs the members injector on the new
 * instance, so field injection happens only after construction. The static create method builds
 * the factory from the same seven arguments.
 */
package com.jalnolin.schedule.temporary.personal;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SchedulePersonalPresenter_Factory implements Factory<SchedulePersonalPresenter> {
  private final MembersInjector<SchedulePersonalPresenter> schedulePersonalPresenterMembersInjector;
  /**
   * Supplies the member id as a boxed Long, read afresh on every get().
   */
  private final Provider<Long> memberIdProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;

  public SchedulePersonalPresenter_Factory(
      MembersInjector<SchedulePersonalPresenter> schedulePersonalPresenterMembersInjector,
      Provider<Long> memberIdProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // Each assert checks one argument only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails when get() dereferences it.
    assert schedulePersonalPresenterMembersInjector != null;
    this.schedulePersonalPresenterMembersInjector = schedulePersonalPresenterMembersInjector;
    assert memberIdProvider != null;
    this.memberIdProvider = memberIdProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public SchedulePersonalPresenter get() {
    // The argument order must match the presenter's constructor. The injector runs after the
    // constructor returns, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        schedulePersonalPresenterMembersInjector,
        new SchedulePersonalPresenter(
            memberIdProvider.get(),
            sysManRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            scheduleRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Same as calling the constructor, with the same argument order.
   */
  public static Factory<SchedulePersonalPresenter> create(
      MembersInjector<SchedulePersonalPresenter> schedulePersonalPresenterMembersInjector,
      Provider<Long> memberIdProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new SchedulePersonalPresenter_Factory(
        schedulePersonalPresenterMembersInjector,
        memberIdProvider,
        sysManRepositoryProvider,
        stationsRepositoryProvider,
        scheduleRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider);
  }
}
