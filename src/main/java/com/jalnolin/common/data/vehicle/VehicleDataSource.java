/*
 * Contract for loading vehicle lists as RxJava Observables, either for a given company id or for
 * the current company.
 */
package com.jalnolin.common.data.vehicle;

import com.jalnolin.common.model.Vehicle;

import java.util.List;

import rx.Observable;

/**
 * @describe base interface for vehicle
 */

public interface VehicleDataSource {

    Observable<List<Vehicle>> getVehiclesOfCompany(long companyId);

    Observable<List<Vehicle>> getVehiclesOfCurrentCompany();
}
