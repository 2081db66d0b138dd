/*
 * Builds EventsRemoteDataSource instances for Dagger by pulling one value from each of five
 * providers and passing them to its constructor in a fixed order. The constructor and the static
 * create method only store the providers. No dependency is resolved until get is called, and each
 * get asks every provider again and returns a new data source.
 */
package com.jalnolin.common.data.event.remote;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class EventsRemoteDataSource_Factory implements Factory<EventsRemoteDataSource> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> fromAppProvider;

  private final Provider<Integer> appTypeProvider;

  private final Provider<Logger> loggerProvider;

  public EventsRemoteDataSource_Factory(
      Provider<AppDatabaseHelper> databaseHelperProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<String> fromAppProvider,
      Provider<Integer> appTypeProvider,
      Provider<Logger> loggerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get.
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert fromAppProvider != null;
    this.fromAppProvider = fromAppProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EventsRemoteDataSource get() {
    // Because every provider is queried on each call, whether the helper, Retrofit or logger
    // instances are shared depends on those providers, not on this factory.
    return new EventsRemoteDataSource(
        databaseHelperProvider.get(),
        retrofitProvider.get(),
        fromAppProvider.get(),
        appTypeProvider.get(),
        loggerProvider.get());
  }

  public static Factory<EventsRemoteDataSource> create(
      Provider<AppDatabaseHelper> databaseHelperProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<String> fromAppProvider,
      Provider<Integer> appTypeProvider,
      Provider<Logger> loggerProvider) {
    return new EventsRemoteDataSource_Factory(
        databaseHelperProvider,
        retrofitProvider,
        fromAppProvider,
        appTypeProvider,
        loggerProvider);
  }
}
