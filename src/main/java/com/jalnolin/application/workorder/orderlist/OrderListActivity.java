/*
 * Hosts the work-order list in the content area. With a started session it adds an
 * OrderListFragment, or keeps the one the fragment manager restored, and builds the
 * OrderListComponent that the fragment reaches through getComponent or the public field.
 */
package com.jalnolin.application.workorder.orderlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The work-order list on its own screen.
 */
public class OrderListActivity extends BaseUserActivity {
    /**
     * Null until a started session reaches onCreateImpl.
     */
    public OrderListComponent component;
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
            actionBar.setTitle(getString(R.string.workorder_list_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A restored fragment is reused, so recreation does not add a second list.
            if (fragment == null) {
                fragment = OrderListFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Unlike the other screens, this component is obtained without a module.
            component = mUserComponent.orderListComponent();
        }
    }

    public OrderListComponent getComponent() {
        return component;
    }
}
