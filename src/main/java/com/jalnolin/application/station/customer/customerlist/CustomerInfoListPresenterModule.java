/*
 * Supplies the station id and the contract view to the per-activity graph. The activity builds the
 * module with values it already holds, so the module only hands them back.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomerInfoListPresenterModule {

    /**
     * -1 when the launching intent carried no station id.
     */
    private final long mStationId;
    private final CustomerInfoListContract.View mView;

    public CustomerInfoListPresenterModule(long StationId, CustomerInfoListContract.View view) {
        mStationId = StationId;
        mView = view;
    }
    @PerActivity
    @Provides
    @StationId
    long provideStationId() {
        return mStationId;
    }

    @PerActivity
    @Provides
    CustomerInfoListContract.View CustomerInfoListContract() {
        return mView;
    }

}
