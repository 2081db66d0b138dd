/*
 * Feeds the per-activity Dagger graph with the station id and the view passed in when the screen
 * builds it. The id carries the StationId qualifier, which matches the qualified long parameter of
 * the presenter's constructor.
 */
package com.jalnolin.application.station.addeditstation;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AddEditStationPresenterModule {

    private final long mStationId;

    private final AddEditStationContract.View mView;

    /**
     * Both values are fixed at construction, and the provide methods return them unchanged.
     */
    public AddEditStationPresenterModule(final long stationId,
                                         final AddEditStationContract.View view) {
        mStationId = stationId;
        mView = view;
    }

    @Provides
    @PerActivity
    @StationId
    long provideStationId() {
        return mStationId;
    }

    @Provides
    @PerActivity
    AddEditStationContract.View provideAddEditStationContractView() {
        return mView;
    }
}
