/*
 * Builds a new DataDictRemoteDataSource on each call to get, taking the database helper and the
 * Retrofit instance from their providers at that moment. create only wraps the two providers into
 * a factory. The asserts reject null providers only when Java assertions are enabled; otherwise a
 * null provider fails later, when get is called.
 */
package com.jalnolin.common.data.datadictionary.remote;

import com.jalnolin.common.db.AppDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DataDictRemoteDataSource_Factory
    implements Factory<DataDictRemoteDataSource> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DataDictRemoteDataSource_Factory(
      Provider<AppDatabaseHelper> databaseHelperProvider,
      Provider<Retrofit> retrofitProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataDictRemoteDataSource get() {
    return new DataDictRemoteDataSource(
        databaseHelperProvider.get(),
        retrofitProvider.get());
  }

  public static Factory<DataDictRemoteDataSource> create(
      Provider<AppDatabaseHelper> databaseHelperProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DataDictRemoteDataSource_Factory(databaseHelperProvider, retrofitProvider);
  }
}
