/*
 * Fetches vehicle lists over HTTP through a Retrofit service created in the constructor. A company
 * lookup sends a GET to "vehicle" with act=vehicles_of_company and the company id, then keeps only
 * the data field of the response wrapper. The current-company lookup first reads company ids from
 * UserCompanyManager and flat-maps each id into that same request, so every id the manager emits
 * produces one request.
 */
package com.jalnolin.common.data.vehicle.remote;

import com.jalnolin.common.data.vehicle.VehicleDataSource;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.user.UserCompanyManager;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VehicleRemoteDataSource implements VehicleDataSource {

    /**
     * Created once from the injected Retrofit, so base URL and converters come from that instance.
     */
    private final VehicleService mVehicleService;
    /**
     * Supplies the stream of current company ids used by getVehiclesOfCurrentCompany.
     */
    private final UserCompanyManager mUserComapnyManager;

    @Inject
    public VehicleRemoteDataSource(Retrofit retrofit, UserCompanyManager userCompanyManager) {
        mVehicleService = retrofit.create(VehicleService.class);
        mUserComapnyManager = userCompanyManager;
    }

    @Override
    public Observable<List<Vehicle>> getVehiclesOfCompany(long company) {
        // The act value selects the server operation on the shared vehicle path, and the company
        // id is sent as the company query parameter.
        return mVehicleService.getVehiclesOfCompany("vehicles_of_company", company)
                .map(new Func1<CommonResponse<List<Vehicle>>, List<Vehicle>>() {
                    @Override
                    public List<Vehicle> call(CommonResponse<List<Vehicle>> response) {
                        // Only the data field is passed on; a null data field is emitted as a null
                        // list.
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<Vehicle>> getVehiclesOfCurrentCompany() {
        // subscribeOn moves the company-id lookup off the caller's thread, and observeOn keeps the
        // flat-mapped request on io too, so subscribers receive lists on an io thread.
        return mUserComapnyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Vehicle>>>() {
                    @Override
                    public Observable<List<Vehicle>> call(Long company) {
                        return getVehiclesOfCompany(company);
                    }
                });
    }

    interface VehicleService {
        @GET("vehicle")
        Observable<CommonResponse<List<Vehicle>>> getVehiclesOfCompany(@Query("act") String act, @Query("company") long company);
    }
}
