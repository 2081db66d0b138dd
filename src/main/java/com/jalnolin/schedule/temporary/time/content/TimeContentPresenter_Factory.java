/*
 * Supplies TimeContentPresenter instances to the injection graph. get builds a new presenter on
 * every call through its no-argument constructor, then passes it through the members injector
 * before returning it. create is the static entry that wraps a given injector.
 */
package com.jalnolin.schedule.temporary.time.content;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TimeContentPresenter_Factory implements Factory<TimeContentPresenter> {
  private final MembersInjector<TimeContentPresenter> timeContentPresenterMembersInjector;

  public TimeContentPresenter_Factory(
      MembersInjector<TimeContentPresenter> timeContentPresenterMembersInjector) {
    // Checked only when assertions are enabled.
    assert timeContentPresenterMembersInjector != null;
    this.timeContentPresenterMembersInjector = timeContentPresenterMembersInjector;
  }

  @Override
  public TimeContentPresenter get() {
    return MembersInjectors.injectMembers(
        timeContentPresenterMembersInjector, new TimeContentPresenter());
  }

  public static Factory<TimeContentPresenter> create(
      MembersInjector<TimeContentPresenter> timeContentPresenterMembersInjector) {
    return new TimeContentPresenter_Factory(timeContentPresenterMembersInjector);
  }
}
