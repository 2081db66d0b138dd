/*
 * Hosts the vehicle picker screen. When the user session has started, it builds a per-activity
 * component from the user component, sets the action bar title with an up arrow, and puts one
 * picker fragment in the content area. getComponent returns null until onUserComponentSetup has
 * run.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class VehiclePickerActivity extends BaseUserActivity {

    /**
     * Public intent or bundle key string; nothing in this class reads it.
     */
    public static final String HAS_LIST = "HAS_LIST";

    private VehiclePickerComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A new module per setup, so the subcomponent and its per-activity bindings belong to this
        // activity instance.
        component = userComponent.vehiclePickerComponent(new VehiclePickerModule());
    }

    public VehiclePickerComponent getComponent() {
        return component;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.vehicle_choose));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After a configuration change the fragment manager restores the existing fragment, so
            // a new one is added only when none is found; otherwise two pickers would stack.
            if (fragment == null) {
                fragment = VehiclePickerFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                        android.R.id.content);
            }
        }
    }
}
