/*
 * Supplies the @Remote EventsDataSource. get() asks its provider for an EventsRemoteDataSource,
 * hands it to EventsRepositoryModule.provideEventsRemoteDataSource and returns that result.
 */
package com.jalnolin.common.data.event;

import com.jalnolin.common.data.event.remote.EventsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory implements Factory<EventsDataSource> {
  private final EventsRepositoryModule module;

  private final Provider<EventsRemoteDataSource> dataSourceProvider;

  public EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory(
      EventsRepositoryModule module, Provider<EventsRemoteDataSource> dataSourceProvider) {
    // The asserts are checked only with assertions enabled; without them a null module or provider
    // is stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EventsDataSource get() {
    // A null from the module method makes checkNotNull throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideEventsRemoteDataSource(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsDataSource> create(
      EventsRepositoryModule module, Provider<EventsRemoteDataSource> dataSourceProvider) {
    return new EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
