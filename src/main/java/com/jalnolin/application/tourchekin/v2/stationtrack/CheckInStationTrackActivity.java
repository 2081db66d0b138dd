/*
 * Hosts CheckInStationTrackFragment in the activity's content area and wires both through a
 * CheckInStationTrackComponent built from the stored UserComponent, which onUserComponentSetup
 * must supply before onCreateImpl runs.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class CheckInStationTrackActivity extends BaseUserActivity {
    /**
     * Public so other classes can reach this activity's graph; it stays null while no user session
     * has started.
     */
    public CheckInStationTrackComponent component;
    private UserComponent mUserComponent;
    private CheckInStationTrackFragment fragment;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            fragment = (CheckInStationTrackFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // Reusing a fragment that is already in the content container, as after recreation,
            // avoids adding a second copy.
            if (fragment == null) {
                // Create the fragment
                fragment = CheckInStationTrackFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Create the CheckInStationTrackComponent
            component = mUserComponent.checkInStationTrackComponent(
                    new CheckInStationTrackModule(), new ActivityModule(this));
            // The fragment is injected whether it is new or reused, so it always receives this
            // activity's newly built component.
            component.inject(this);
            component.inject(fragment);
        }
    }

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and then setup is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.check_in_track_station);
        }
    }
}
