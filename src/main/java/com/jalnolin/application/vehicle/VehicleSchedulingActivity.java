/*
 * Hosts the vehicle scheduling screen for a signed-in user. The base activity hands over the user
 * component through onUserComponentSetup, and onCreateImpl relies on it already being stored. When
 * a session is started, onCreateImpl reuses or adds the fragment in the content frame, builds the
 * per-activity component and injects the fragment. The fragment reads that component through
 * getComponent to get its presenter, so the component stays null when no session has started.
 */
package com.jalnolin.application.vehicle;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class VehicleSchedulingActivity extends BaseUserActivity {
    VehicleSchedulingComponent component;
    UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent mUserComponent) {
        this.mUserComponent = mUserComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.vehicleschedulingactivity);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            VehicleSchedulingFragment vehicleSchedulingFragment =
                    (VehicleSchedulingFragment) getSupportFragmentManager().findFragmentById(
                            android.R.id.content);
            // After recreation the fragment manager restores the fragment, so a new one is added
            // only when the content container holds none.
            if (vehicleSchedulingFragment == null) {
                vehicleSchedulingFragment = VehicleSchedulingFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        vehicleSchedulingFragment, android.R.id.content);
            }
            component = mUserComponent.vehicleSchedulingComponent(
                    new VehicleSchedulingModule());
            component.inject(vehicleSchedulingFragment);
        }
    }

    public VehicleSchedulingComponent getComponent() {
        return component;
    }

}
