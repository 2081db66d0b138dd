/*
 * Builds a VehicleRepository on every get() from two VehicleDataSource providers, one for the
 * remote source and one for the local source. Both constructor parameters have the same type, so
 * the compiler cannot catch a swap, and the order of the providers alone decides which source
 * fills which slot. The repository's own @PerUser sharing must come from outside this factory.
 */
package com.jalnolin.common.data.vehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  private final Provider<VehicleDataSource> vehicleRemoteDataSourceProvider;
  private final Provider<VehicleDataSource> vehicleLocalDataSourceProvider;

  public VehicleRepository_Factory(
      Provider<VehicleDataSource> vehicleRemoteDataSourceProvider, 
      Provider<VehicleDataSource> vehicleLocalDataSourceProvider) {  
    // Null checks happen here only when assertions are enabled, so a null provider would otherwise
    // fail later, at get().
    assert vehicleRemoteDataSourceProvider != null;
    this.vehicleRemoteDataSourceProvider = vehicleRemoteDataSourceProvider;
    assert vehicleLocalDataSourceProvider != null;
    this.vehicleLocalDataSourceProvider = vehicleLocalDataSourceProvider;
  }

  @Override
  public VehicleRepository get() {    
    // The providers are read in constructor order, remote first and then local, matching the
    // VehicleRepository parameters. Swapping them would still compile but would give the
    // repository its sources the wrong way round.
    return new VehicleRepository(
        vehicleRemoteDataSourceProvider.get(), vehicleLocalDataSourceProvider.get());
  }

  public static Factory<VehicleRepository> create(
      Provider<VehicleDataSource> vehicleRemoteDataSourceProvider, 
      Provider<VehicleDataSource> vehicleLocalDataSourceProvider) {    
    // Keeps the same argument order as the constructor, remote before local.
    return new VehicleRepository_Factory(vehicleRemoteDataSourceProvider, vehicleLocalDataSourceProvider);
  }
}
