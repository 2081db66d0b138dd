/*
 * Hosts the check-in detail screen for a signed-in user. It places a TourCheckInDetailFragment in
 * the content area, builds an activity-scoped detail component from the user component and injects
 * the fragment. It also shows an up-enabled action bar titled with the check string.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class TourCheckInDetailActivity extends BaseUserActivity {
    public TourCheckInDetailComponent component;
    private TourCheckInDetailFragment fragment;
    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is added or injected; mUserComponent, assigned only in
        // onUserComponentSetup, must already be set by this point.
        if (isUserSessionStarted()) {
            fragment = (TourCheckInDetailFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // After recreation the fragment manager restores the existing fragment, so a new one
            // is added only when none is found in android.R.id.content.
            if (fragment == null) {
                fragment = TourCheckInDetailFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id
                        .content);
            }

            component = mUserComponent.TourCheckInDetailComponent(new TourCheckInDetailModule(), new
                    ActivityModule(this));
            component.inject(fragment);
        }
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.tourcheckinactivity_check);
        }
    }
}
