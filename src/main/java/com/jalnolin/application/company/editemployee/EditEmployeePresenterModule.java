/*
 * Dagger module that keeps the station id and view given to its constructor and provides both to
 * the activity's graph, the id under the @StationId qualifier, each binding scoped @PerActivity.
 */
package com.jalnolin.application.company.editemployee;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class EditEmployeePresenterModule {

    private final long mStationId;
    private final EditEmployeeContract.View mView;

    public EditEmployeePresenterModule(long stationId, EditEmployeeContract.View view) {
        this.mStationId = stationId;
        this.mView = view;
    }

    @StationId
    @PerActivity
    @Provides
    @SuppressWarnings("unused")
    long provideStationId() {
        return mStationId;
    }

    @PerActivity
    @Provides
    @SuppressWarnings("unused")
    EditEmployeeContract.View provideEditContractView() {
        return mView;
    }
}
