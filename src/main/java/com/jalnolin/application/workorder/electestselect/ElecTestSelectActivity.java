/*
 * Shows the test reminder screen as a selection step. Once the user session has started, it places
 * a TestRemindFragment, created with the flag true, in the content view. It also keeps a
 * TestRemindComponent, built from the user component, that callers read through getComponent.
 */
package com.jalnolin.application.workorder.electestselect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.testremind.TestRemindComponent;
import com.jalnolin.application.electricaltest.testremind.TestRemindFragment;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/*
 *电气预试选择Activity
 */

public class ElecTestSelectActivity extends BaseUserActivity {
    /**
     * Set only in onUserComponentSetup, so it stays null until the base activity has delivered the
     * user component.
     */
    private TestRemindComponent component;

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.station_test_select);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session no fragment is added and the screen stays empty.
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A fragment already in the content container, such as one the fragment manager
            // restored after the activity was recreated, is kept so that a second copy is not
            // stacked on top of it.
            if (fragment == null) {
                fragment=TestRemindFragment.newInstance(true);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.testRemindComponent(new TestRemindModule());
    }

    /**
     * Returns null if onUserComponentSetup has not run yet.
     */
    public TestRemindComponent getComponent() {
        return component;
    }
}
