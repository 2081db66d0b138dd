/*
 * Supplies the two values only the activity knows at runtime, the station id and the view, to the
 * customer-details component; both are captured in the constructor and returned unchanged, scoped
 * per activity.
 */
package com.jalnolin.application.station.customer.customers;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomerInfosPresenterModule {

    private final long mStationId;

    private final CustomerInfosContract.View mView;

    public CustomerInfosPresenterModule(long stationId, CustomerInfosContract.View view) {
        mStationId = stationId;
        mView = view;
    }

    @PerActivity
    @Provides
    @StationId
    long provideStationId(){
        return mStationId;
    }

    @PerActivity
    @Provides
    CustomerInfosContract.View provideCustomerInfotView(){
        return mView;
    }

}
