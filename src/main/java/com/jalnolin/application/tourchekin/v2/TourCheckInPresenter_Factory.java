/*
 * Supplies TourCheckInPresenter instances for Dagger. Every get() constructs a new presenter and
 * runs the stored members injector over it before returning it, so no instance is cached and
 * callers never share one. create mirrors the constructor.
 */
package com.jalnolin.application.tourchekin.v2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TourCheckInPresenter_Factory implements Factory<TourCheckInPresenter> {
  private final MembersInjector<TourCheckInPresenter> tourCheckInPresenterMembersInjector;

  public TourCheckInPresenter_Factory(
      MembersInjector<TourCheckInPresenter> tourCheckInPresenterMembersInjector) {
    // Enforced only when JVM assertions are enabled.
    assert tourCheckInPresenterMembersInjector != null;
    this.tourCheckInPresenterMembersInjector = tourCheckInPresenterMembersInjector;
  }

  @Override
  public TourCheckInPresenter get() {
    return MembersInjectors.injectMembers(
        tourCheckInPresenterMembersInjector, new TourCheckInPresenter());
  }

  public static Factory<TourCheckInPresenter> create(
      MembersInjector<TourCheckInPresenter> tourCheckInPresenterMembersInjector) {
    return new TourCheckInPresenter_Factory(tourCheckInPresenterMembersInjector);
  }
}
