/*
 * Hosts one trouble's details in the content area. With a started session it places a
 * TroubleDetailsFragment there, or reuses the one the fragment manager restored, and builds the
 * TroubleDetailsComponent that the fragment reads through getComponent or the public field.
 */
package com.jalnolin.application.trouble.details;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * One trouble's details (extra "trouble_id").
 */
public class TroubleDetailsActivity extends BaseUserActivity {
    /**
     * Null when the session is not started.
     */
    public TroubleDetailsComponent component;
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
            actionBar.setTitle(getString(R.string.trouble_details_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // A restored fragment is found by the container id, so recreating the activity does
            // not stack a second details fragment.
            TroubleDetailsFragment fragment = (TroubleDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (TroubleDetailsFragment) TroubleDetailsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Rebuilt on each creation because nothing keeps it across recreation.
            component = mUserComponent.troubleDetailsComponent(new TroubleDetailsModule());
        }
    }

    public TroubleDetailsComponent getComponent() {
        return component;
    }
}
