/*
 * Dagger Factory that builds DataDictLocalDataSource from providers of the database helper and the
 * Context. get constructs a new instance each time it is called, and each new instance starts its
 * own background loading task.
 */
package com.jalnolin.common.data.datadictionary.local;

import android.content.Context;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDictLocalDataSource_Factory implements Factory<DataDictLocalDataSource> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;
  private final Provider<Context> contextProvider;

  public DataDictLocalDataSource_Factory(Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Context> contextProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataDictLocalDataSource get() {  
    return new DataDictLocalDataSource(databaseHelperProvider.get(), contextProvider.get());
  }

  public static Factory<DataDictLocalDataSource> create(Provider<AppDatabaseHelper> databaseHelperProvider, Provider<Context> contextProvider) {  
    return new DataDictLocalDataSource_Factory(databaseHelperProvider, contextProvider);
  }
}
