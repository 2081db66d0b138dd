/*
 * Dagger factory for the @Local DataDictDataSource binding. Each get() takes a
 * DataDictLocalDataSource from its provider, passes it through the module's
 * provideDataDictLocalDataSource and returns the result. A null result throws a
 * NullPointerException carrying the given message. The asserts reject null constructor arguments
 * only when JVM assertions are enabled. The factory stores no instance, so every get() calls the
 * provider again.
 */
package com.jalnolin.common.data.datadictionary;

import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory implements Factory<DataDictDataSource> {
  private final DataDictRepositoryModule module;
  private final Provider<DataDictLocalDataSource> dataSourceProvider;

  public DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory(DataDictRepositoryModule module, Provider<DataDictLocalDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DataDictDataSource get() {
    return Preconditions.checkNotNull(
        module.provideDataDictLocalDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataDictDataSource> create(DataDictRepositoryModule module, Provider<DataDictLocalDataSource> dataSourceProvider) {
    return new DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory(module, dataSourceProvider);
  }
}
