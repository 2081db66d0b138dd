/*
 * Builds ScheduleStationPresenter instances for the Dagger graph. The static create method wraps a
 * members injector and five providers into a factory. Each get call pulls a fresh sys-man,
 * stations and schedule repository, user-company manager and permissions controller from its
 * provider and passes them to the presenter constructor. It then runs the members injector on the
 * new presenter for field injection. No instance is cached here, so each get returns a new
 * presenter.
 */
package com.jalnolin.schedule.temporary.station;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScheduleStationPresenter_Factory implements Factory<ScheduleStationPresenter> {
    /**
     * Fills injected fields and methods after construction; it is applied last in get.
     */
    private final MembersInjector<ScheduleStationPresenter> scheduleStationPresenterMembersInjector;
    private final Provider<SysManRepository> sysManRepositoryProvider;
    private final Provider<StationsRepository> stationsRepositoryProvider;
    private final Provider<ScheduleRepository> scheduleRepositoryProvider;
    private final Provider<UserCompanyManager> userCompanyManagerProvider;
    private final Provider<PermissionsController> permissionsControllerProvider;

    public ScheduleStationPresenter_Factory(
            MembersInjector<ScheduleStationPresenter> scheduleStationPresenterMembersInjector,
            Provider<SysManRepository> sysManRepositoryProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<ScheduleRepository> scheduleRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<PermissionsController> permissionsControllerProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise nulls pass through unchecked.
        assert scheduleStationPresenterMembersInjector != null;
        this.scheduleStationPresenterMembersInjector = scheduleStationPresenterMembersInjector;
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
    public ScheduleStationPresenter get() {
        // Argument order must match the presenter constructor: the sys-man, stations and schedule
        // repositories, then the user-company manager, then the permissions controller.
        // injectMembers runs on the fully constructed object and returns that same object.
        return MembersInjectors.injectMembers(
                scheduleStationPresenterMembersInjector,
                new ScheduleStationPresenter(
                        sysManRepositoryProvider.get(),
                        stationsRepositoryProvider.get(),
                        scheduleRepositoryProvider.get(),
                        userCompanyManagerProvider.get(),
                        permissionsControllerProvider.get()));
    }

    /**
     * Static entry point for wiring; it only delegates to the constructor, so the same non-null
     * expectations apply.
     */
    public static Factory<ScheduleStationPresenter> create(
            MembersInjector<ScheduleStationPresenter> scheduleStationPresenterMembersInjector,
            Provider<SysManRepository> sysManRepositoryProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<ScheduleRepository> scheduleRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<PermissionsController> permissionsControllerProvider) {
        return new ScheduleStationPresenter_Factory(
                scheduleStationPresenterMembersInjector,
                sysManRepositoryProvider,
                stationsRepositoryProvider,
                scheduleRepositoryProvider,
                userCompanyManagerProvider,
                permissionsControllerProvider);
    }
}
