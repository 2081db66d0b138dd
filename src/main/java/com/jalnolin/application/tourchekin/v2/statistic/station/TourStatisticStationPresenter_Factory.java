/*
 * Dagger factory that builds a new TourStatisticStationPresenter on each get() and then runs
 * member injection on it. Every constructor argument is read from its own Provider at get() time,
 * so reuse is decided by the providers passed in: a scoped Container provider gives each presenter
 * the same Container the module holds. create only wraps the constructor so callers can obtain the
 * factory through a static method.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import android.app.Application;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.user.UserCompanyManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TourStatisticStationPresenter_Factory implements Factory<TourStatisticStationPresenter> {
  /**
   * Runs after construction, so any injected fields or methods are set after the constructor has
   * already filled the Container's headArray.
   */
  private final MembersInjector<TourStatisticStationPresenter> tourStatisticStationPresenterMembersInjector;
  private final Provider<Container> containerProvider;
  private final Provider<StationsRepository> stationRepositoryProvider;
  private final Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<Long> userIdProvider;
  private final Provider<Application> contextProvider;
  private final Provider<Picasso> picassoProvider;

  public TourStatisticStationPresenter_Factory(
      MembersInjector<TourStatisticStationPresenter> tourStatisticStationPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails only
    // when get() uses it.
    assert tourStatisticStationPresenterMembersInjector != null;
    this.tourStatisticStationPresenterMembersInjector = tourStatisticStationPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert stationRepositoryProvider != null;
    this.stationRepositoryProvider = stationRepositoryProvider;
    assert tourCheckInRepositoryProvider != null;
    this.tourCheckInRepositoryProvider = tourCheckInRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public TourStatisticStationPresenter get() {
    // Arguments are evaluated left to right, so the Container provider is called first; the
    // presenter passes through member injection before it is returned.
    return MembersInjectors.injectMembers(
        tourStatisticStationPresenterMembersInjector,
        new TourStatisticStationPresenter(
            containerProvider.get(),
            stationRepositoryProvider.get(),
            tourCheckInRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get(),
            contextProvider.get(),
            picassoProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and only forwards them.
   */
  public static Factory<TourStatisticStationPresenter> create(
      MembersInjector<TourStatisticStationPresenter> tourStatisticStationPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<StationsRepository> stationRepositoryProvider,
      Provider<TourCheckInRepository> tourCheckInRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new TourStatisticStationPresenter_Factory(
        tourStatisticStationPresenterMembersInjector,
        containerProvider,
        stationRepositoryProvider,
        tourCheckInRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        contextProvider,
        picassoProvider);
  }
}
