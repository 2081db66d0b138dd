/*
 * Serves vehicle lists for the per-user scope. It receives a remote and a local VehicleDataSource,
 * chosen by the @Remote and @Local qualifiers, and answers both queries by delegating to the
 * remote one. Under @PerUser, one repository instance is shared for as long as that scope lives.
 */
package com.jalnolin.common.data.vehicle;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.model.Vehicle;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerUser
public class VehicleRepository implements VehicleDataSource {

    private final VehicleDataSource vehicleRemoteDataSource;
    private final VehicleDataSource vehicleLocalDataSource;

    @Inject
    public VehicleRepository(@Remote VehicleDataSource vehicleRemoteDataSource,
                             @Local VehicleDataSource vehicleLocalDataSource) {
        this.vehicleRemoteDataSource = vehicleRemoteDataSource;
        this.vehicleLocalDataSource = vehicleLocalDataSource;
    }

    @Override
    public Observable<List<Vehicle>> getVehiclesOfCompany(long companyId) {
        // Passes companyId through unchanged. The items and errors the caller sees are those of
        // the remote Observable.
        return vehicleRemoteDataSource.getVehiclesOfCompany(companyId);
    }

    @Override
    public Observable<List<Vehicle>> getVehiclesOfCurrentCompany() {
        // The remote source decides which company counts as current, since no id is passed.
        return vehicleRemoteDataSource.getVehiclesOfCurrentCompany();
    }
}
