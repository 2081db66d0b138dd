/*
 * Builds a new EditContentPresenter on each get() call. It takes a ScheduleRepository from its
 * provider and passes it to the constructor. The members injector then fills the new instance's
 * injected fields before the instance is returned.
 */
package com.jalnolin.schedule.temporary.edit.content;

import com.jalnolin.common.data.schedule.ScheduleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditContentPresenter_Factory implements Factory<EditContentPresenter> {
  private final MembersInjector<EditContentPresenter> editContentPresenterMembersInjector;
  private final Provider<ScheduleRepository> scheduleReposityProvider;

  public EditContentPresenter_Factory(
      MembersInjector<EditContentPresenter> editContentPresenterMembersInjector,
      Provider<ScheduleRepository> scheduleReposityProvider) {
    // These asserts run only when Java assertions are enabled. Without them a null argument is
    // stored and fails later, inside get().
    assert editContentPresenterMembersInjector != null;
    this.editContentPresenterMembersInjector = editContentPresenterMembersInjector;
    assert scheduleReposityProvider != null;
    this.scheduleReposityProvider = scheduleReposityProvider;
  }

  @Override
  public EditContentPresenter get() {
    // The constructor runs before injectMembers, so constructor code cannot see injected fields.
    return MembersInjectors.injectMembers(
        editContentPresenterMembersInjector, new EditContentPresenter(scheduleReposityProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<EditContentPresenter> create(
      MembersInjector<EditContentPresenter> editContentPresenterMembersInjector,
      Provider<ScheduleRepository> scheduleReposityProvider) {
    return new EditContentPresenter_Factory(
        editContentPresenterMembersInjector, scheduleReposityProvider);
  }
}
