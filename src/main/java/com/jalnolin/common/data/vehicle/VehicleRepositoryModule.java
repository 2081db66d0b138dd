/*
 * Binds VehicleDataSource twice for the per-user scope, telling the two apart by qualifier.
 * @Remote reuses the injected VehicleRemoteDataSource, and @Local builds a VehicleLocalDataSource
 * directly. VehicleRepository consumes both bindings.
 */
package com.jalnolin.common.data.vehicle;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.vehicle.local.VehicleLocalDataSource;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource;

import dagger.Provides;

@dagger.Module
public class VehicleRepositoryModule {

    public VehicleRepositoryModule() {
    }

    @Remote @PerUser @Provides VehicleDataSource provideVehicleRemoteDataSource(VehicleRemoteDataSource vehicleRemoteDataSource) {
        return vehicleRemoteDataSource;
    }

    @Local @PerUser @Provides VehicleDataSource provideVehicleLocalDataSource() {
        // Created with new rather than injected, so this object receives nothing from the
        // dependency graph.
        return new VehicleLocalDataSource();
    }
}
