/*
 * Builds EventTypeListPresenter instances for dependency injection. It holds one Provider for each
 * of the ten constructor arguments, plus a members injector. Each get() pulls one value from every
 * provider, constructs the presenter, then runs member injection on it before returning it. The
 * static create() only wraps the constructor, so the dependencies are wired once and get() can
 * then be called as often as needed. Providers are read only inside get(), so each Provider's own
 * scoping decides whether two presenters share an instance.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.ArrayList;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class EventTypeListPresenter_Factory implements Factory<EventTypeListPresenter> {
  /**
   * Applied after construction to fill any fields or methods the presenter marks for injection,
   * which the constructor arguments alone do not cover.
   */
  private final MembersInjector<EventTypeListPresenter> eventTypeListPresenterMembersInjector;

  private final Provider<EventsRepository> mEventsRepositoryProvider;

  private final Provider<UserDatabaseHelper> mUserDatabaseHelperProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<GraphRepository> graphRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  /**
   * Supplies the event list handed to the presenter; each get() takes one value from it, so
   * whether presenters share a list depends on this provider.
   */
  private final Provider<ArrayList<Event>> listDataProvider;

  /**
   * Supplies the user id passed to the presenter constructor; it is read afresh on every get().
   */
  private final Provider<Long> userIdProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  public EventTypeListPresenter_Factory(
      MembersInjector<EventTypeListPresenter> eventTypeListPresenterMembersInjector,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<ArrayList<Event>> listDataProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // These checks run only when the JVM has assertions enabled; with them off, a null argument is
    // stored and surfaces as a NullPointerException on the first get().
    assert eventTypeListPresenterMembersInjector != null;
    this.eventTypeListPresenterMembersInjector = eventTypeListPresenterMembersInjector;
    assert mEventsRepositoryProvider != null;
    this.mEventsRepositoryProvider = mEventsRepositoryProvider;
    assert mUserDatabaseHelperProvider != null;
    this.mUserDatabaseHelperProvider = mUserDatabaseHelperProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert graphRepositoryProvider != null;
    this.graphRepositoryProvider = graphRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert listDataProvider != null;
    this.listDataProvider = listDataProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public EventTypeListPresenter get() {
    // The presenter is fully constructed first, with values pulled in the constructor's parameter
    // order, and only then passed to the members injector; injectMembers returns that same
    // instance.
    return MembersInjectors.injectMembers(
        eventTypeListPresenterMembersInjector,
        new EventTypeListPresenter(
            mEventsRepositoryProvider.get(),
            mUserDatabaseHelperProvider.get(),
            mStationsRepositoryProvider.get(),
            graphRepositoryProvider.get(),
            rxBusProvider.get(),
            mDataDictRepositoryProvider.get(),
            listDataProvider.get(),
            userIdProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers depend only on
   * the interface.
   */
  public static Factory<EventTypeListPresenter> create(
      MembersInjector<EventTypeListPresenter> eventTypeListPresenterMembersInjector,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<GraphRepository> graphRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<ArrayList<Event>> listDataProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new EventTypeListPresenter_Factory(
        eventTypeListPresenterMembersInjector, mEventsRepositoryProvider,
        mUserDatabaseHelperProvider, mStationsRepositoryProvider, graphRepositoryProvider,
        rxBusProvider, mDataDictRepositoryProvider, listDataProvider, userIdProvider,
        userCompanyManagerProvider, permissionsControllerProvider);
  }
}
