/*
 * Produces the @Remote DefectDataSource by taking a DefectRemoteDataSource from its provider and
 * passing it through DefectRepositoryModule.defectrepositoryRemoteDataSource. get asks the
 * provider again on every call. If the module method returns null, get fails with a
 * NullPointerException carrying the message shown. The asserts reject null constructor arguments
 * only when assertions are enabled, and this class keeps no single shared instance of its own.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory
    implements Factory<DefectDataSource> {
  private final DefectRepositoryModule module;

  private final Provider<DefectRemoteDataSource> authRemoteDataSourceProvider;

  public DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory(
      DefectRepositoryModule module,
      Provider<DefectRemoteDataSource> authRemoteDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert authRemoteDataSourceProvider != null;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  @Override
  public DefectDataSource get() {
    return Preconditions.checkNotNull(
        module.defectrepositoryRemoteDataSource(authRemoteDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectDataSource> create(
      DefectRepositoryModule module,
      Provider<DefectRemoteDataSource> authRemoteDataSourceProvider) {
    return new DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory(
        module,
        authRemoteDataSourceProvider);
  }
}
