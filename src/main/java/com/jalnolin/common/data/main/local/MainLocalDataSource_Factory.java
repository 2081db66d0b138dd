package com.jalnolin.common.data.main.local;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

/**
 * Creates a MainLocalDataSource from the database helper and logger providers.
 */
public final class MainLocalDataSource_Factory implements Factory<MainLocalDataSource> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;
  private final Provider<Logger> loggerProvider;

  public MainLocalDataSource_Factory(Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Logger> loggerProvider) {  
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MainLocalDataSource get() {  
    // Both dependencies are fetched from their providers at each get call, which creates a new
    // instance every time.
    return new MainLocalDataSource(databaseHelperProvider.get(), loggerProvider.get());
  }

  public static Factory<MainLocalDataSource> create(Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Logger> loggerProvider) {  
    return new MainLocalDataSource_Factory(databaseHelperProvider, loggerProvider);
  }
}
