/*
 * Builds an EventsRepository for injection by asking two providers for one local and one remote
 * EventsDataSource on every get() call. The static create() is only a shortcut to the constructor.
 */
package com.jalnolin.common.data.event;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<EventsDataSource> eventsLocalDataSourceProvider;

  private final Provider<EventsDataSource> eventsRemoteDataSourceProvider;

  public EventsRepository_Factory(
      Provider<EventsDataSource> eventsLocalDataSourceProvider,
      Provider<EventsDataSource> eventsRemoteDataSourceProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored and shows up only when get() calls it.
    assert eventsLocalDataSourceProvider != null;
    this.eventsLocalDataSourceProvider = eventsLocalDataSourceProvider;
    assert eventsRemoteDataSourceProvider != null;
    this.eventsRemoteDataSourceProvider = eventsRemoteDataSourceProvider;
  }

  @Override
  public EventsRepository get() {
    // Both providers yield the same type, so swapping the arguments would still compile but would
    // hand the repository its local and remote sources reversed.
    return new EventsRepository(
        eventsLocalDataSourceProvider.get(), eventsRemoteDataSourceProvider.get());
  }

  public static Factory<EventsRepository> create(
      Provider<EventsDataSource> eventsLocalDataSourceProvider,
      Provider<EventsDataSource> eventsRemoteDataSourceProvider) {
    return new EventsRepository_Factory(eventsLocalDataSourceProvider, eventsRemoteDataSourceProvider);
  }
}
