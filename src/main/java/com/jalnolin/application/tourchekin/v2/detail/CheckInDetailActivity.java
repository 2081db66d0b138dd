/*
 * Hosts the check-in detail screen. It runs only once the user session has started. It reuses the
 * detail fragment in the content container, or adds a new one. It then builds a per-activity
 * injection component from the stored user component and injects both itself and the fragment. The
 * fragment's createPresenter later reads the public component field to obtain its presenter.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class CheckInDetailActivity extends BaseUserActivity{

    private UserComponent mUserComponent;

    private CheckInDetailFragment fragment;

    public CheckInDetailComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Kept so onCreateImpl can build the detail subcomponent from it.
        this.mUserComponent = userComponent;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // Checking the container first lets a recreated activity reuse its restored fragment
            // instead of adding a second one.
            fragment = (CheckInDetailFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = CheckInDetailFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }

            // The ActivityModule is given this activity.
            component = mUserComponent.checkInDetailComponent(new CheckInDetailModule(), new ActivityModule(this));
            component.inject(this);
            component.inject(fragment);
        }
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.check_in_detail);
        }
    }
}
