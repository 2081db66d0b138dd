/*
 * Builds a new DefectRepository on each get from two providers of the same type, DefectDataSource.
 * The first provider is passed as the remote source and the second as the local one. Because the
 * types match, the order matters: if create got the providers the other way round, the repository
 * would send its remote calls to the local source. The asserts reject null providers only when
 * assertions are enabled.
 */
package com.jalnolin.common.data.defect;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DefectRepository_Factory implements Factory<DefectRepository> {
  private final Provider<DefectDataSource> mDefectRemoteDataSourceProvider;

  private final Provider<DefectDataSource> mDefectLocalDataSourceProvider;

  public DefectRepository_Factory(
      Provider<DefectDataSource> mDefectRemoteDataSourceProvider,
      Provider<DefectDataSource> mDefectLocalDataSourceProvider) {
    assert mDefectRemoteDataSourceProvider != null;
    this.mDefectRemoteDataSourceProvider = mDefectRemoteDataSourceProvider;
    assert mDefectLocalDataSourceProvider != null;
    this.mDefectLocalDataSourceProvider = mDefectLocalDataSourceProvider;
  }

  @Override
  public DefectRepository get() {
    return new DefectRepository(
        mDefectRemoteDataSourceProvider.get(), mDefectLocalDataSourceProvider.get());
  }

  public static Factory<DefectRepository> create(
      Provider<DefectDataSource> mDefectRemoteDataSourceProvider,
      Provider<DefectDataSource> mDefectLocalDataSourceProvider) {
    return new DefectRepository_Factory(
        mDefectRemoteDataSourceProvider, mDefectLocalDataSourceProvider);
  }
}
