/*
 * Creates StationsLocalDataSource objects for dependency injection by pulling one instance from
 * each of four Providers. Each call to get builds a new data source, and the providers decide
 * whether the helpers inside are shared or fresh.
 */
package com.jalnolin.common.data.station.local;

import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class StationsLocalDataSource_Factory implements Factory<StationsLocalDataSource> {
  private final Provider<Logger> loggerProvider;

  private final Provider<UserDatabaseHelper> databaseHelperProvider;

  private final Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  /**
   * The asserts only run when the JVM has assertions turned on. Without that, a null provider is
   * accepted here and only fails later, when get calls it.
   */
  public StationsLocalDataSource_Factory(
      Provider<Logger> loggerProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert appDatabaseHelperProvider != null;
    this.appDatabaseHelperProvider = appDatabaseHelperProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public StationsLocalDataSource get() {
    // Arguments are passed in the constructor's own order: logger, user database helper, app
    // database helper, then company manager.
    return new StationsLocalDataSource(
        loggerProvider.get(),
        databaseHelperProvider.get(),
        appDatabaseHelperProvider.get(),
        userCompanyManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the general Factory type,
   * so callers depend only on that interface.
   */
  public static Factory<StationsLocalDataSource> create(
      Provider<Logger> loggerProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<AppDatabaseHelper> appDatabaseHelperProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new StationsLocalDataSource_Factory(
        loggerProvider, databaseHelperProvider, appDatabaseHelperProvider, userCompanyManagerProvider);
  }
}
