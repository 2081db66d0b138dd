/*
 * Hosts the feedback form for a signed-in user. It sets an up-enabled action bar with a Chinese
 * title and places the form fragment in the content container. It then builds a per-activity
 * Dagger subcomponent from the user component and injects both itself and the fragment with it.
 */
package com.jalnolin.application.feedback.add;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class FeedbackActivity extends BaseUserActivity {

    ActionBar actionBar;

    FeedbackComponent component;

    UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("客户反馈");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session, neither the fragment nor the component is created.
        if (isUserSessionStarted()) {
            // After recreation the fragment manager has already restored the earlier fragment, so
            // looking it up first avoids adding a second copy.
            FeedbackFragment feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (feedbackFragment == null) {
                // Create the fragment
                feedbackFragment = new FeedbackFragment();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), feedbackFragment, android.R.id.content);
            }

            // Create the component and inject
            component = mUserComponent.feedbackComponent(new FeedbackModule());
            component.inject(this);
            component.inject(feedbackFragment);
        }
    }

}
