/*
 * Opens the station picker for one company. It reads a company id and an optional array of checked
 * station ids from the launching intent, builds a StationPickerComponent through the user
 * component with a StationPickerModule holding them, and adds a StationPickerFragment to the
 * content area. onCreateImpl depends on onUserComponentSetup having stored mUserComponent first.
 */
package com.jalnolin.application.station.picker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class StationPickerActivity extends BaseUserActivity {
    public static final String KEY_COMPANY = "company";
    public static final String KEY_CHECKED_STATIONS = "checked_stations";

    StationPickerComponent mStationPickerComponent;
    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.link_station));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Nothing is built when no user session has started, and the component field then stays
        // null.
        if (isUserSessionStarted()) {

            long company = getIntent().getLongExtra(KEY_COMPANY, 0L);
            // A missing extra reads as 0, so a missing or non-positive company id shows a toast
            // and closes the screen.
            if (company <= 0) {
                Toast.makeText(this, "无效的公司号", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            long[] checkedStations = getIntent().getLongArrayExtra(KEY_CHECKED_STATIONS);
            // A null array is replaced by an empty one because the checked-stations provider
            // throws on null.
            if (checkedStations == null) {
                checkedStations = new long[0];
            }

            //创建StationPickerComponent
            mStationPickerComponent = mUserComponent.stationPickerComponent(new StationPickerModule(company, checkedStations));

            final StationPickerFragment fragment = StationPickerFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
