/*
 * Hosts the electrical test record screen for a signed-in user. The base class hands over the user
 * component through onUserComponentSetup, which must run before onCreateImpl reads it.
 * onCreateImpl places one TestRecordFragment in the content area and builds the test record
 * component that the fragment reaches through getComponent. Without a started session, no fragment
 * is added and component stays null.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The electrical test records of the station in the extra "station" (see TestRecordFragment.STATION).
 */
public class ElecTestRecordActivity extends BaseUserActivity {
    /**
     * Built in onCreateImpl from the user component; it stays null if no user session has started.
     */
    public TestRecordComponent component;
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
            actionBar.setTitle(getString(R.string.elec_test_record_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // After the activity is recreated, the framework has already put the old fragment back
            // in the content area, so it is reused here rather than stacked under a second copy.
            TestRecordFragment fragment = (TestRecordFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (TestRecordFragment) TestRecordFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // A fresh component is built on every create, even when the fragment was reused.
            component = mUserComponent.testRecordComponent(new TestRecordModule());
        }
    }

    public TestRecordComponent getComponent() {
        return component;
    }
}
