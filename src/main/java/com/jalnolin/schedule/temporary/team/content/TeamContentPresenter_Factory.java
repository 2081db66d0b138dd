/*
 * Supplies TeamContentPresenter instances for Dagger. get builds a new presenter with its
 * no-argument constructor and then applies the members injector to it, and create is the static
 * way to build the factory.
 */
package com.jalnolin.schedule.temporary.team.content;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TeamContentPresenter_Factory implements Factory<TeamContentPresenter> {
  private final MembersInjector<TeamContentPresenter> teamContentPresenterMembersInjector;

  public TeamContentPresenter_Factory(
      MembersInjector<TeamContentPresenter> teamContentPresenterMembersInjector) {
    // This null check runs only when JVM assertions are enabled.
    assert teamContentPresenterMembersInjector != null;
    this.teamContentPresenterMembersInjector = teamContentPresenterMembersInjector;
  }

  @Override
  public TeamContentPresenter get() {
    return MembersInjectors.injectMembers(
        teamContentPresenterMembersInjector, new TeamContentPresenter());
  }

  public static Factory<TeamContentPresenter> create(
      MembersInjector<TeamContentPresenter> teamContentPresenterMembersInjector) {
    return new TeamContentPresenter_Factory(teamContentPresenterMembersInjector);
  }
}
