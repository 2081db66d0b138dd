/*
 * Hosts the station video ready screen. It is started with a station id and name as intent extras,
 * builds a per-activity Dagger component from the user component using that id, titles the action
 * bar with the name, and adds StationVideoReadyFragment to the content view once a user session
 * exists. Fragments reach the component through getComponent().
 */
package com.jalnolin.application.station.v2.video.ready;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class StationVideoReadyActivity extends BaseUserActivity {

    /**
     * Null until onUserComponentSetup runs; getComponent() returns this field as is.
     */
    private StationVideoReadyComponent component;
    public static final String STATION_ID = "station_id";
    public static final String STATION_NAME = "station_name";

    public static void skipToStationVideoReadyActivity(Context context, long stationId,
                                                       String stationName) {
        Intent intent = new Intent(context, StationVideoReadyActivity.class);
        intent.putExtra(STATION_ID, stationId);
        intent.putExtra(STATION_NAME, stationName);
        context.startActivity(intent);
    }

    public StationVideoReadyComponent getComponent() {
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A missing station id extra becomes 0; the other three module arguments are always passed
        // as 0.
        component = userComponent.stationVideoReadyComponent(new StationModuleV2(getIntent()
                .getLongExtra(STATION_ID, 0), 0, 0, 0));
    }


    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String stationName = getIntent().getStringExtra(STATION_NAME);
            // Falls back to a fixed default title when no name extra was supplied.
            if (stationName == null) {
                stationName = "电站";
            }
            actionBar.setTitle(stationName);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation the fragment manager restores the earlier fragment into the content
            // view, so a new fragment is added only on first creation and no duplicate is stacked.
            if (fragment == null) {
                fragment = Fragment.instantiate(this, StationVideoReadyFragment.class.getName());
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
