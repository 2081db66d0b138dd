/*
 * Dagger factory that constructs a new DataDictRepository on every get() from two
 * DataDictDataSource providers. The asserts reject null providers only when JVM assertions are
 * enabled.
 */
package com.jalnolin.common.data.datadictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDictRepository_Factory implements Factory<DataDictRepository> {
  private final Provider<DataDictDataSource> dataDictLocalDataSourceProvider;
  private final Provider<DataDictDataSource> dataDictLocalRemoteSourceProvider;

  public DataDictRepository_Factory(Provider<DataDictDataSource> dataDictLocalDataSourceProvider, Provider<DataDictDataSource> dataDictLocalRemoteSourceProvider) {
    assert dataDictLocalDataSourceProvider != null;
    this.dataDictLocalDataSourceProvider = dataDictLocalDataSourceProvider;
    assert dataDictLocalRemoteSourceProvider != null;
    this.dataDictLocalRemoteSourceProvider = dataDictLocalRemoteSourceProvider;
  }

  @Override
  public DataDictRepository get() {
    // Argument order is the contract: the first provider fills the local parameter and the second,
    // dataDictLocalRemoteSourceProvider, fills the remote one. Swapping them would make the
    // repository read the remote source first and cache into it.
    return new DataDictRepository(dataDictLocalDataSourceProvider.get(), dataDictLocalRemoteSourceProvider.get());
  }

  public static Factory<DataDictRepository> create(Provider<DataDictDataSource> dataDictLocalDataSourceProvider, Provider<DataDictDataSource> dataDictLocalRemoteSourceProvider) {
    return new DataDictRepository_Factory(dataDictLocalDataSourceProvider, dataDictLocalRemoteSourceProvider);
  }
}
