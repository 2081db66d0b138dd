/*
 * Hosts the feedback details screen for a signed-in user. It keeps the user component from
 * onUserComponentSetup, which must run before onCreateImpl reads it. onCreateImpl adds one
 * FeedBackDetailsFragment to the content area and builds the details component that the fragment
 * reaches through getComponent. With no started session nothing is added and component stays null.
 */
package com.jalnolin.application.feedback.details;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * One feedback record with its photos (extra "feedback").
 */
public class FeedBackDetailsActivity extends BaseUserActivity {
    /**
     * Built in onCreateImpl; it stays null when no user session has started.
     */
    public FeedBackDetailsComponent component;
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
            actionBar.setTitle(getString(R.string.feedback_details_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // After recreation the framework has already restored the fragment into the content
            // area, so it is reused instead of adding a duplicate.
            FeedBackDetailsFragment fragment = (FeedBackDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (FeedBackDetailsFragment) FeedBackDetailsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // A new component is built on every create, even when the fragment was reused.
            component = mUserComponent.feedBackDetailsComponent(new FeedBackDetailsModule());
        }
    }

    public FeedBackDetailsComponent getComponent() {
        return component;
    }
}
