/*
 * Hosts the check-in distribution map once a user session exists. It builds a component from the
 * user component and exposes it, so the fragment can get its presenter from it. The fragment reads
 * the mode and id from this activity's intent.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Where the user's (DISTRIBUTION "DISTRIBUTION_USER") or the team's check-ins of a period were
 * made, on the map.
 */
public class CheckInDistActivity extends BaseUserActivity {
    /**
     * Intent extra keys. DISTRIBUTION holds a mode string, DISTRIBUTION_USER is the value of it
     * that selects one user, and DISTRIBUTION_USER_ID holds the long id that the fragment reads.
     */
    public static final String DISTRIBUTION = "DISTRIBUTION";
    public static final String DISTRIBUTION_USER = "DISTRIBUTION_USER";
    public static final String DISTRIBUTION_USER_ID = "DISTRIBUTION_USER_ID";

    private CheckInDistComponent mComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Must run before the fragment asks for its presenter, because createPresenter reads this
        // field through getComponent.
        mComponent = userComponent.checkInDistComponent(new CheckInModule(), new ActivityModule(this));
        mComponent.inject(this);
    }

    public CheckInDistComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.check_in_dist_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After a recreation the restored fragment sits in android.R.id.content and is reused,
            // so no second copy is added.
            if (fragment == null) {
                fragment = CheckInDistFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
