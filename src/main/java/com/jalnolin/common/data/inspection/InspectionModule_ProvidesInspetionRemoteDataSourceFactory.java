/*
 * Dagger Factory for the @Remote inspection data source. On each get() it pulls an instance from
 * its Provider, passes it through InspectionModule.providesInspetionRemoteDataSource and refuses a
 * null result.
 */
package com.jalnolin.common.data.inspection;

import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionModule_ProvidesInspetionRemoteDataSourceFactory implements Factory<InspectionRemoteDataSource> {
  private final InspectionModule module;
  private final Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider;

  public InspectionModule_ProvidesInspetionRemoteDataSourceFactory(InspectionModule module, Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider) {  
    // These asserts run only with -ea; without it, a null module or provider is stored and fails
    // later in get().
    assert module != null;
    this.module = module;
    assert inspectionRemoteDataSourceProvider != null;
    this.inspectionRemoteDataSourceProvider = inspectionRemoteDataSourceProvider;
  }

  @Override
  public InspectionRemoteDataSource get() {  
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesInspetionRemoteDataSource(inspectionRemoteDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the instance typed as Factory.
   */
  public static Factory<InspectionRemoteDataSource> create(InspectionModule module, Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider) {  
    return new InspectionModule_ProvidesInspetionRemoteDataSourceFactory(module, inspectionRemoteDataSourceProvider);
  }
}
