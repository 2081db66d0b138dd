/*
 * Shows a route map screen once a user session has started, hosting one map fragment that receives
 * the station route passed in the launching intent. The fragment is created and given its
 * arguments only the first time; when the activity is recreated, the fragment manager's existing
 * one is reused.
 */
package com.jalnolin.application.inspections.routemap;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class RouteMapActivity extends BaseUserActivity {

    private InspectionMapFragment mapFragment;

    @Override
    protected void onSetupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.inspections_route_map));
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {

    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        // Without a session nothing is inflated and no fragment is added, so the screen stays
        // empty.
        if (!isUserSessionStarted()) {
            return;
        }

        setContentView(R.layout.activity_route_map);

        // Looking up the container first avoids adding a second fragment when the fragment manager
        // has restored the old one.
        mapFragment = (InspectionMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (mapFragment == null) {
            mapFragment = new InspectionMapFragment();
            Bundle args = new Bundle();
            args.putBoolean("can_skip", false);
            // The route list is forwarded under the same key it arrived with, so a launch without
            // that extra passes null on.
            args.putParcelableArrayList("STATION_ROUTE", getIntent().getParcelableArrayListExtra("STATION_ROUTE"));
            mapFragment.setArguments(args);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mapFragment, R.id.fragment);
        }
    }
}
