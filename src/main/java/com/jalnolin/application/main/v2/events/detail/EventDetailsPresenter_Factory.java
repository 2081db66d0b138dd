/*
 * Builds EventDetailsPresenter for dependency injection. It holds one Provider for each
 * constructor argument and one members injector. Each get() asks every provider for a value, calls
 * the constructor in parameter order, then runs the members injector on the new instance before
 * returning it. create is a static shortcut for the constructor.
 */
package com.jalnolin.application.main.v2.events.detail;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventDetailsPresenter_Factory implements Factory<EventDetailsPresenter> {
  private final MembersInjector<EventDetailsPresenter> eventDetailsPresenterMembersInjector;
  private final Provider<EventDetailsBean> detailsBeanProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<EventsRepository> eventsRepositoryProvider;
  private final Provider<GraphRepository> graphRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  /**
   * The Long from this provider is unboxed into the presenter's long userId parameter, so a null
   * value would throw NullPointerException inside get().
   */
  private final Provider<Long> userIdProvider;
  private final Provider<Application> contextProvider;

  public EventDetailsPresenter_Factory(
      MembersInjector<EventDetailsPresenter> eventDetailsPresenterMembersInjector,
      Provider<EventDetailsBean> detailsBeanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider) {
    // These asserts are only checked when assertions are enabled. Otherwise a null provider is
    // stored and fails later, at get().
    assert eventDetailsPresenterMembersInjector != null;
    this.eventDetailsPresenterMembersInjector = eventDetailsPresenterMembersInjector;
    assert detailsBeanProvider != null;
    this.detailsBeanProvider = detailsBeanProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert eventsRepositoryProvider != null;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    assert graphRepositoryProvider != null;
    this.graphRepositoryProvider = graphRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDetailsPresenter get() {
    // Members are injected after the constructor returns, so nothing set by the members injector
    // is visible inside the constructor.
    return MembersInjectors.injectMembers(
        eventDetailsPresenterMembersInjector,
        new EventDetailsPresenter(
            detailsBeanProvider.get(),
            dataDictRepositoryProvider.get(),
            stationsRepositoryProvider.get(),
            eventsRepositoryProvider.get(),
            graphRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get(),
            userIdProvider.get(),
            contextProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and only forwards them to it.
   */
  public static Factory<EventDetailsPresenter> create(
      MembersInjector<EventDetailsPresenter> eventDetailsPresenterMembersInjector,
      Provider<EventDetailsBean> detailsBeanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> userIdProvider,
      Provider<Application> contextProvider) {
    return new EventDetailsPresenter_Factory(
        eventDetailsPresenterMembersInjector,
        detailsBeanProvider,
        dataDictRepositoryProvider,
        stationsRepositoryProvider,
        eventsRepositoryProvider,
        graphRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider,
        userIdProvider,
        contextProvider);
  }
}
