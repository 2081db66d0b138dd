/*
 * Supplies the @Remote VehicleDataSource. Each get() first takes a VehicleRemoteDataSource from
 * the provider and then passes it to the module's provide method. A null result is rejected with
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.jalnolin.common.data.vehicle;

import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory implements Factory<VehicleDataSource> {
  private final VehicleRepositoryModule module;
  /**
   * Queried on every get(). Whether it yields a new or shared instance depends on how the provider
   * itself is scoped.
   */
  private final Provider<VehicleRemoteDataSource> dataSourceProvider;

  public VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory(
      VehicleRepositoryModule module, Provider<VehicleRemoteDataSource> dataSourceProvider) {  
    // These asserts check for null only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public VehicleDataSource get() {    
    return Preconditions.checkNotNull(
        module.provideVehicleRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleDataSource> create(
      VehicleRepositoryModule module, Provider<VehicleRemoteDataSource> dataSourceProvider) {    
    return new VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory(module, dataSourceProvider);
  }
}
