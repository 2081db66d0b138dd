/*
 * Builds EventStatPresenter objects for Dagger. Each call to get asks each of the seven providers
 * for a value, in the order of the presenter's constructor parameters, and builds the presenter.
 * It then runs the members injector on the new presenter. Because get asks the providers every
 * time, whether two presenters share a dependency depends on how each provider is scoped. create
 * is a static shortcut for the constructor.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.content.Context;

import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventStatPresenter_Factory implements Factory<EventStatPresenter> {
  /**
   * Runs after construction to fill the presenter's injected fields and methods, so those members
   * are not yet set while the constructor runs.
   */
  private final MembersInjector<EventStatPresenter> eventStatPresenterMembersInjector;

  private final Provider<EventStatBean> eventStatBeanProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  /**
   * Supplies the user id as a boxed Long.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<HisDataRepository> hisDataRepositoryProvider;

  private final Provider<Context> contextProvider;

  public EventStatPresenter_Factory(
      MembersInjector<EventStatPresenter> eventStatPresenterMembersInjector,
      Provider<EventStatBean> eventStatBeanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<Context> contextProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later in get.
    assert eventStatPresenterMembersInjector != null;
    this.eventStatPresenterMembersInjector = eventStatPresenterMembersInjector;
    assert eventStatBeanProvider != null;
    this.eventStatBeanProvider = eventStatBeanProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert eventsRepositoryProvider != null;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert hisDataRepositoryProvider != null;
    this.hisDataRepositoryProvider = hisDataRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventStatPresenter get() {
    // The arguments must stay in the same order as the EventStatPresenter constructor. A swap
    // between two parameters of the same type would not be caught at compile time. injectMembers
    // returns the same instance once its members are filled.
    return MembersInjectors.injectMembers(
        eventStatPresenterMembersInjector,
        new EventStatPresenter(
            eventStatBeanProvider.get(),
            userCompanyManagerProvider.get(),
            stationsRepositoryProvider.get(),
            eventsRepositoryProvider.get(),
            userIdProvider.get(),
            hisDataRepositoryProvider.get(),
            contextProvider.get()));
  }

  public static Factory<EventStatPresenter> create(
      MembersInjector<EventStatPresenter> eventStatPresenterMembersInjector,
      Provider<EventStatBean> eventStatBeanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<Long> userIdProvider,
      Provider<HisDataRepository> hisDataRepositoryProvider,
      Provider<Context> contextProvider) {
    return new EventStatPresenter_Factory(
        eventStatPresenterMembersInjector,
        eventStatBeanProvider,
        userCompanyManagerProvider,
        stationsRepositoryProvider,
        eventsRepositoryProvider,
        userIdProvider,
        hisDataRepositoryProvider,
        contextProvider);
  }
}
