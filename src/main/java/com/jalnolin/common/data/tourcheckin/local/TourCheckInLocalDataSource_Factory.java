/*
 * Builds TourCheckInLocalDataSource instances for dependency injection from two Providers, one for
 * the database helper and one for the logger. Each get call asks both providers for a value and
 * constructs a new data source, so whether collaborators are shared depends on the providers
 * passed in; create is a static shortcut for the constructor.
 */
package com.jalnolin.common.data.tourcheckin.local;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class TourCheckInLocalDataSource_Factory implements Factory<TourCheckInLocalDataSource> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;

  private final Provider<Logger> loggerProvider;

  public TourCheckInLocalDataSource_Factory(
      Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Logger> loggerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TourCheckInLocalDataSource get() {
    return new TourCheckInLocalDataSource(
        databaseHelperProvider.get(), loggerProvider.get());
  }

  public static Factory<TourCheckInLocalDataSource> create(
      Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Logger> loggerProvider) {
    return new TourCheckInLocalDataSource_Factory(databaseHelperProvider, loggerProvider);
  }
}
