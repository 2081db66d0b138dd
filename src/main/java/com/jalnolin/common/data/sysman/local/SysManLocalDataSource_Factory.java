/*
 * Dagger factory that builds a new SysManLocalDataSource on every get(), taking the database
 * helper and logger from their providers at that moment; create is the static way to obtain one.
 */
package com.jalnolin.common.data.sysman.local;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class SysManLocalDataSource_Factory implements Factory<SysManLocalDataSource> {
  private final Provider<AppDatabaseHelper> appDatabaseHelperProvider;

  private final Provider<Logger> loggerProvider;

  public SysManLocalDataSource_Factory(
      Provider<AppDatabaseHelper> appDatabaseHelperProvider, Provider<Logger> loggerProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert appDatabaseHelperProvider != null;
    this.appDatabaseHelperProvider = appDatabaseHelperProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SysManLocalDataSource get() {
    return new SysManLocalDataSource(
        appDatabaseHelperProvider.get(), loggerProvider.get());
  }

  public static Factory<SysManLocalDataSource> create(
      Provider<AppDatabaseHelper> appDatabaseHelperProvider, Provider<Logger> loggerProvider) {
    return new SysManLocalDataSource_Factory(appDatabaseHelperProvider, loggerProvider);
  }
}
