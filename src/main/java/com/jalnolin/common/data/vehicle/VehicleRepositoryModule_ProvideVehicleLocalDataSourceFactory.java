/*
 * Supplies the @Local VehicleDataSource by calling the module's provide method on every get(). A
 * null result is rejected by Preconditions.checkNotNull, which throws NullPointerException with
 * the given message. The module instance is held from construction onward, and any scoping of the
 * result comes from outside this factory.
 */
package com.jalnolin.common.data.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory implements Factory<VehicleDataSource> {
  private final VehicleRepositoryModule module;

  public VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory(VehicleRepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public VehicleDataSource get() {    
    return Preconditions.checkNotNull(
        module.provideVehicleLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleDataSource> create(VehicleRepositoryModule module) {    
    return new VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory(module);
  }
}
