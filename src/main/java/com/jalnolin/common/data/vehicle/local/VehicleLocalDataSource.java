/*
 * Provides the vehicle data-source contract for local storage; both the per-company lookup and the
 * current-company lookup return null rather than an Observable.
 */
package com.jalnolin.common.data.vehicle.local;

import com.jalnolin.common.data.vehicle.VehicleDataSource;
import com.jalnolin.common.model.Vehicle;

import java.util.List;

import rx.Observable;

public class VehicleLocalDataSource implements VehicleDataSource{
    @Override
    public Observable<List<Vehicle>> getVehiclesOfCompany(long company) {
        return null;
    }

    @Override
    public Observable<List<Vehicle>> getVehiclesOfCurrentCompany() {
        return null;
    }
}
