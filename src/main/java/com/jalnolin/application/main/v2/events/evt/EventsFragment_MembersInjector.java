/*
 * Fills the six dependency fields of an EventsFragment from Dagger Provider objects. The
 * constructor, or the static create factory, stores one provider per field. injectMembers then
 * calls get() on each provider in a fixed order and writes each result straight into the
 * fragment's fields, so those fields must be visible from this package. The static injectM…
 * helpers each set one field from a provider passed in at call time, with no injector instance
 * needed.
 */
package com.jalnolin.application.main.v2.events.evt;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<GraphRepository> mGraphRepositoryProvider;

  private final Provider<UserDatabaseHelper> mUserDatabaseHelperProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<EventsRepository> mEventsRepositoryProvider;

  private final Provider<RxBus> mRxBusProvider;

  public EventsFragment_MembersInjector(
      Provider<GraphRepository> mGraphRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<RxBus> mRxBusProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, with a NullPointerException at get() inside injectMembers.
    assert mGraphRepositoryProvider != null;
    this.mGraphRepositoryProvider = mGraphRepositoryProvider;
    assert mUserDatabaseHelperProvider != null;
    this.mUserDatabaseHelperProvider = mUserDatabaseHelperProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mEventsRepositoryProvider != null;
    this.mEventsRepositoryProvider = mEventsRepositoryProvider;
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  /**
   * Forwards to the constructor in the same argument order. Every parameter has a distinct type,
   * so a misordered call fails to compile.
   */
  public static MembersInjector<EventsFragment> create(
      Provider<GraphRepository> mGraphRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<RxBus> mRxBusProvider) {
    return new EventsFragment_MembersInjector(
        mGraphRepositoryProvider,
        mUserDatabaseHelperProvider,
        mDataDictRepositoryProvider,
        mStationsRepositoryProvider,
        mEventsRepositoryProvider,
        mRxBusProvider);
  }

  /**
   * Each provider's get() is called once per injection. Whether the fragment receives a shared or
   * a fresh instance therefore depends on how that provider was bound, not on this class.
   */
  @Override
  public void injectMembers(EventsFragment instance) {
    // The null check comes before any provider is touched, so a failed injection never calls get()
    // on any of them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order: graph, user database, data dictionary, stations, events,
    // bus. If one provider throws, the fields before it stay set and the rest keep their previous
    // values.
    instance.mGraphRepository = mGraphRepositoryProvider.get();
    instance.mUserDatabaseHelper = mUserDatabaseHelperProvider.get();
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
    instance.mStationsRepository = mStationsRepositoryProvider.get();
    instance.mEventsRepository = mEventsRepositoryProvider.get();
    instance.mRxBus = mRxBusProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check. With a null fragment, the provider's
   * get() still runs before the field write raises a NullPointerException. The other five
   * single-field helpers below behave the same way.
   */
  public static void injectMGraphRepository(
      EventsFragment instance, Provider<GraphRepository> mGraphRepositoryProvider) {
    instance.mGraphRepository = mGraphRepositoryProvider.get();
  }

  public static void injectMUserDatabaseHelper(
      EventsFragment instance, Provider<UserDatabaseHelper> mUserDatabaseHelperProvider) {
    instance.mUserDatabaseHelper = mUserDatabaseHelperProvider.get();
  }

  public static void injectMDataDictRepository(
      EventsFragment instance, Provider<DataDictRepository> mDataDictRepositoryProvider) {
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }

  public static void injectMStationsRepository(
      EventsFragment instance, Provider<StationsRepository> mStationsRepositoryProvider) {
    instance.mStationsRepository = mStationsRepositoryProvider.get();
  }

  public static void injectMEventsRepository(
      EventsFragment instance, Provider<EventsRepository> mEventsRepositoryProvider) {
    instance.mEventsRepository = mEventsRepositoryProvider.get();
  }

  public static void injectMRxBus(EventsFragment instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
