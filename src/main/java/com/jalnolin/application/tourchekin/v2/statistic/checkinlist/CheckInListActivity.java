/*
 * Hosts the list of one day's check-ins at a station once a user session exists. The TourCheckDay
 * passed under CheckInListFragment.CHECKIN_DATA sets the title, and the fragment reads it too. The
 * component built here supplies the fragment's presenter.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.model.TourCheckDay;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The check-ins of one station on one day, given as CheckInListFragment.CHECKIN_DATA.
 */
public class CheckInListActivity extends BaseUserActivity {
    private CheckInListComponent mComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The fragment's createPresenter reads this through getComponent.
        mComponent = userComponent.checkInListComponent(new CheckInListModule());
    }

    public CheckInListComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            TourCheckDay day = getIntent().getParcelableExtra(CheckInListFragment.CHECKIN_DATA);
            // Falls back to the generic title when the extra is missing or has no station name.
            actionBar.setTitle(day != null && day.station_name != null ? day.station_name
                    : getString(R.string.check_in_list_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = CheckInListFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
