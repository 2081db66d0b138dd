/*
 * Dagger factory for the @Remote DataDictDataSource binding. On each get() it asks its provider
 * for a DataDictRemoteDataSource, runs it through the module's provideDataDictRemoteDataSource and
 * returns it. If that method returns null, Preconditions.checkNotNull throws a
 * NullPointerException with the stated message. The asserts check the constructor arguments only
 * under enabled JVM assertions, and nothing is cached between calls.
 */
package com.jalnolin.common.data.datadictionary;

import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory implements Factory<DataDictDataSource> {
  private final DataDictRepositoryModule module;
  private final Provider<DataDictRemoteDataSource> dataSourceProvider;

  public DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory(DataDictRepositoryModule module, Provider<DataDictRemoteDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DataDictDataSource get() {
    return Preconditions.checkNotNull(
        module.provideDataDictRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataDictDataSource> create(DataDictRepositoryModule module, Provider<DataDictRemoteDataSource> dataSourceProvider) {
    return new DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
