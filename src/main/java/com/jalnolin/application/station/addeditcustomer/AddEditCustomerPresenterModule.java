/*
 * Supplies the screen's two per-instance values, the view and the station id, to the add-customer
 * graph. Both are fixed when the module is constructed and are returned unchanged by every call.
 */
package com.jalnolin.application.station.addeditcustomer;

import com.jalnolin.common.dagger.qualifiers.StationId;

import dagger.Module;
import dagger.Provides;

@Module
public class AddEditCustomerPresenterModule {

    private final AddEditCustomerContract.View mView;
    private final long mStationId;

    public AddEditCustomerPresenterModule(AddEditCustomerContract.View view, long stationId) {
        mView = view;
        mStationId = stationId;
    }

    @Provides
    AddEditCustomerContract.View provideAddEditCustomerContractView() {
        return mView;
    }

    @StationId
    @Provides
    long provideStationId() {
        return mStationId;
    }

}
