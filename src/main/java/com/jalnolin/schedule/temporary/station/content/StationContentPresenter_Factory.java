/*
 * Supplies StationContentPresenter instances for dependency injection: get() builds a presenter
 * from the repository provider's current value, then lets the members injector fill any injected
 * members on it. The constructor asserts both collaborators are non-null, checks that run only
 * when Java assertions are enabled. create() wraps the same two arguments in a new factory.
 */
package com.jalnolin.schedule.temporary.station.content;

import com.jalnolin.common.data.schedule.ScheduleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationContentPresenter_Factory implements Factory<StationContentPresenter> {
  private final MembersInjector<StationContentPresenter> stationContentPresenterMembersInjector;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public StationContentPresenter_Factory(MembersInjector<StationContentPresenter> stationContentPresenterMembersInjector, Provider<ScheduleRepository> scheduleRepositoryProvider) {
    assert stationContentPresenterMembersInjector != null;
    this.stationContentPresenterMembersInjector = stationContentPresenterMembersInjector;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public StationContentPresenter get() {
    // Each call creates a new presenter with its own grid state.
    return MembersInjectors.injectMembers(stationContentPresenterMembersInjector, new StationContentPresenter(scheduleRepositoryProvider.get()));
  }

  public static Factory<StationContentPresenter> create(MembersInjector<StationContentPresenter> stationContentPresenterMembersInjector, Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new StationContentPresenter_Factory(stationContentPresenterMembersInjector, scheduleRepositoryProvider);
  }
}
