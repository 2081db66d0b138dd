/*
 * Places an ElectricalTestDetailsFragment in the activity's content area and builds the details
 * component from the user component. The fragment gets its dependencies from this component
 * through getComponent. If no user session has started, nothing is added and the component stays
 * null.
 */
package com.jalnolin.application.electricaltest.details;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * A station's electrical test: period, due date and the work order for it (extra "electricaltest_data").
 */
public class ElectricalTestDetailsActivity extends BaseUserActivity {
    public ElectricalTestDetailsComponent component;
    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.electrical_test_details_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            ElectricalTestDetailsFragment fragment = (ElectricalTestDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation, the fragment manager has already restored the fragment, so a new
            // one is only added when none is found. This avoids stacking two copies.
            if (fragment == null) {
                fragment = (ElectricalTestDetailsFragment) ElectricalTestDetailsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.electricalTestDetailsComponent(new ElectricalTestDetailsModule());
        }
    }

    public ElectricalTestDetailsComponent getComponent() {
        return component;
    }
}
