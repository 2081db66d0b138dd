/*
 * Produces the @Local DefectDataSource by taking a DefectLocalDataSource from its provider and
 * passing it through DefectRepositoryModule.defectrepositoryLocalDataSource. get asks the provider
 * again on every call. If the module method returns null, get fails with a NullPointerException
 * carrying the message shown. The asserts reject null constructor arguments only when assertions
 * are enabled, and this class keeps no single shared instance.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.data.defect.local.DefectLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory
    implements Factory<DefectDataSource> {
  private final DefectRepositoryModule module;

  private final Provider<DefectLocalDataSource> authLocalDataSourceProvider;

  public DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory(
      DefectRepositoryModule module,
      Provider<DefectLocalDataSource> authLocalDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert authLocalDataSourceProvider != null;
    this.authLocalDataSourceProvider = authLocalDataSourceProvider;
  }

  @Override
  public DefectDataSource get() {
    return Preconditions.checkNotNull(
        module.defectrepositoryLocalDataSource(authLocalDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefectDataSource> create(
      DefectRepositoryModule module,
      Provider<DefectLocalDataSource> authLocalDataSourceProvider) {
    return new DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory(
        module,
        authLocalDataSourceProvider);
  }
}
