/*
 * Dagger Factory for the @Local inspection data source. Each get() takes an instance from the
 * wrapped Provider, passes it through InspectionModule.providesInspectionLocalDataSource and
 * rejects a null result.
 */
package com.jalnolin.common.data.inspection;

import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionModule_ProvidesInspectionLocalDataSourceFactory implements Factory<InspectionLocalDataSource> {
  private final InspectionModule module;
  private final Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider;

  public InspectionModule_ProvidesInspectionLocalDataSourceFactory(InspectionModule module, Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider) {  
    // These asserts run only when assertions are enabled with -ea; otherwise null arguments are
    // stored and fail later in get().
    assert module != null;
    this.module = module;
    assert inspectionLocalDataSourceProvider != null;
    this.inspectionLocalDataSourceProvider = inspectionLocalDataSourceProvider;
  }

  @Override
  public InspectionLocalDataSource get() {  
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesInspectionLocalDataSource(inspectionLocalDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the instance typed as Factory.
   */
  public static Factory<InspectionLocalDataSource> create(InspectionModule module, Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider) {  
    return new InspectionModule_ProvidesInspectionLocalDataSourceFactory(module, inspectionLocalDataSourceProvider);
  }
}
