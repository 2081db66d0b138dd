/*
 * Dagger factory that builds a PersonalContentPresenter from five providers. Each get call asks
 * every provider for a value, passes them to the presenter's constructor, then runs the members
 * injector on the new presenter and returns it. create only wraps the constructor, so each call
 * returns a new factory holding the same providers.
 */
package com.jalnolin.schedule.temporary.personal.content;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PersonalContentPresenter_Factory implements Factory<PersonalContentPresenter> {
    private final MembersInjector<PersonalContentPresenter>
            personalContentPresenterMembersInjector;

    private final Provider<Long> memberIdProvider;

    private final Provider<StationsRepository> stationsRepositoryProvider;

    private final Provider<PermissionsController> permissionsControllerProvider;

    private final Provider<ScheduleRepository> scheduleRepositoryProvider;

    public PersonalContentPresenter_Factory(
            MembersInjector<PersonalContentPresenter> personalContentPresenterMembersInjector,
            Provider<Long> memberIdProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<ScheduleRepository> scheduleRepositoryProvider) {
        // These checks run only when Java assertions are enabled; otherwise null providers are
        // stored and fail later inside get.
        assert personalContentPresenterMembersInjector != null;
        this.personalContentPresenterMembersInjector = personalContentPresenterMembersInjector;
        assert memberIdProvider != null;
        this.memberIdProvider = memberIdProvider;
        assert stationsRepositoryProvider != null;
        this.stationsRepositoryProvider = stationsRepositoryProvider;
        assert permissionsControllerProvider != null;
        this.permissionsControllerProvider = permissionsControllerProvider;
        assert scheduleRepositoryProvider != null;
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    }

    @Override
    public PersonalContentPresenter get() {
        // Each call builds a new presenter, so callers that want one shared instance must keep the
        // result; the members injector runs after the constructor, so injected members are set
        // only after construction finishes.
        return MembersInjectors.injectMembers(
                personalContentPresenterMembersInjector,
                new PersonalContentPresenter(
                        memberIdProvider.get(),
                        stationsRepositoryProvider.get(),
                        permissionsControllerProvider.get(),
                        scheduleRepositoryProvider.get()));
    }

    /**
     * Arguments are passed on unchanged, in the same order as the constructor.
     */
    public static Factory<PersonalContentPresenter> create(
            MembersInjector<PersonalContentPresenter> personalContentPresenterMembersInjector,
            Provider<Long> memberIdProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<ScheduleRepository> scheduleRepositoryProvider) {
        return new PersonalContentPresenter_Factory(
                personalContentPresenterMembersInjector,
                memberIdProvider,
                stationsRepositoryProvider,
                permissionsControllerProvider,
                scheduleRepositoryProvider);
    }
}
