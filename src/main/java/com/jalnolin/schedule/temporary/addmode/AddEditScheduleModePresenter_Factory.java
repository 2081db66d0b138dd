/*
 * Supplies AddEditScheduleModePresenter instances to Dagger. It pulls the team id and repository
 * from their providers, calls the constructor, and then runs the members injector on the result.
 * The providers are stored and queried on each get, so every call builds a new presenter.
 */
package com.jalnolin.schedule.temporary.addmode;

import com.jalnolin.common.data.schedule.ScheduleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEditScheduleModePresenter_Factory implements Factory<AddEditScheduleModePresenter> {
  private final MembersInjector<AddEditScheduleModePresenter>
      addEditScheduleModePresenterMembersInjector;

  private final Provider<Long> teamIdProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public AddEditScheduleModePresenter_Factory(
      MembersInjector<AddEditScheduleModePresenter> addEditScheduleModePresenterMembersInjector,
      Provider<Long> teamIdProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert addEditScheduleModePresenterMembersInjector != null;
    this.addEditScheduleModePresenterMembersInjector = addEditScheduleModePresenterMembersInjector;
    assert teamIdProvider != null;
    this.teamIdProvider = teamIdProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public AddEditScheduleModePresenter get() {
    // The constructor arguments are resolved first; injectMembers then fills any injected members
    // on the built object and returns it.
    return MembersInjectors.injectMembers(
        addEditScheduleModePresenterMembersInjector,
        new AddEditScheduleModePresenter(teamIdProvider.get(), scheduleRepositoryProvider.get()));
  }

  /**
   * A static entry point that only forwards to the constructor.
   */
  public static Factory<AddEditScheduleModePresenter> create(
      MembersInjector<AddEditScheduleModePresenter> addEditScheduleModePresenterMembersInjector,
      Provider<Long> teamIdProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new AddEditScheduleModePresenter_Factory(
      addEditScheduleModePresenterMembersInjector, teamIdProvider, scheduleRepositoryProvider);
  }
}
