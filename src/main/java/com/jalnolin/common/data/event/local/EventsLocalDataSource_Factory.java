/*
 * Supplies EventsLocalDataSource instances for injection. Each get() asks three providers for an
 * app database helper, a user database helper and a logger, and passes them to the package-private
 * constructor, which this factory can reach because it is in the same package. The static create()
 * simply wraps the constructor.
 */
package com.jalnolin.common.data.event.local;

import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class EventsLocalDataSource_Factory implements Factory<EventsLocalDataSource> {
  private final Provider<AppDatabaseHelper> appDbProvider;

  private final Provider<UserDatabaseHelper> userDbProvider;

  private final Provider<Logger> loggerProvider;

  public EventsLocalDataSource_Factory(
      Provider<AppDatabaseHelper> appDbProvider,
      Provider<UserDatabaseHelper> userDbProvider,
      Provider<Logger> loggerProvider) {
    // These checks apply only when assertions are enabled; otherwise a null provider is kept until
    // get() uses it.
    assert appDbProvider != null;
    this.appDbProvider = appDbProvider;
    assert userDbProvider != null;
    this.userDbProvider = userDbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EventsLocalDataSource get() {
    // The factory keeps no instance, so every get() builds a new data source with its own notify
    // map.
    return new EventsLocalDataSource(
        appDbProvider.get(), userDbProvider.get(), loggerProvider.get());
  }

  public static Factory<EventsLocalDataSource> create(
      Provider<AppDatabaseHelper> appDbProvider,
      Provider<UserDatabaseHelper> userDbProvider,
      Provider<Logger> loggerProvider) {
    return new EventsLocalDataSource_Factory(appDbProvider, userDbProvider, loggerProvider);
  }
}
