/*
 * Hosts the station record list. It builds the screen's subcomponent once the user component is
 * ready, sets up the up arrow and the title, and places the list fragment in the content area.
 */
package com.jalnolin.application.inspections.recordlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The inspection records of the station given as STATION_ID.
 */
public class InspectionStationRecordListActivity extends BaseUserActivity {
    public static final String STATION_ID = "station_id";
    public static final String STATION_NAME = "station_name";

    private InspectionStationRecordListComponent mComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // getComponent returns null until this has run, and the fragment's createPresenter depends
        // on it.
        mComponent = userComponent.inspectionStationRecordListComponent(new InspectionStationRecordListModule());
    }

    public InspectionStationRecordListComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(STATION_NAME);
            // Without a STATION_NAME extra, the generic station-record title is used.
            actionBar.setTitle(name == null ? getString(R.string.inspection_station_record) : name);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started user session, no fragment is added.
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation the existing fragment is reused, so a second one is not stacked on
            // it.
            if (fragment == null) {
                fragment = InspectionStationRecordListFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
