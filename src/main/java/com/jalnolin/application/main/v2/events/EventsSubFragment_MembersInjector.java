/*
 * Sets the badgeNumberManager field of an EventsSubFragment from a Provider, which is asked again
 * on each injection.
 */
package com.jalnolin.application.main.v2.events;

import com.jalnolin.common.badgetree.BadgeNumberManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsSubFragment_MembersInjector implements MembersInjector<EventsSubFragment> {
  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

  public EventsSubFragment_MembersInjector(
      Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
  }

  public static MembersInjector<EventsSubFragment> create(
      Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    return new EventsSubFragment_MembersInjector(badgeNumberManagerProvider);
  }

  @Override
  public void injectMembers(EventsSubFragment instance) {
    // injectMembers rejects a null fragment with an explicit message before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.badgeNumberManager = badgeNumberManagerProvider.get();
  }

  /**
   * Static variant with the provider passed on each call; it has no null check, so a null instance
   * fails at the field write with a plain NullPointerException.
   */
  public static void injectBadgeNumberManager(EventsSubFragment instance,
      Provider<BadgeNumberManager> badgeNumberManagerProvider) {
    instance.badgeNumberManager = badgeNumberManagerProvider.get();
  }
}
