/*
 * Hosts the order-dispose screen. Once a user session is active, it puts an OrderDisposeFragment
 * in the content area and builds an order-dispose subcomponent from the stored user component. It
 * then injects both itself and the fragment from that subcomponent. The action bar shows an up
 * arrow and the dispose title.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class OrderDisposeActivity extends BaseUserActivity {
    UserComponent mUserComponent;
    OrderDisposeCommponent component;
    OrderDisposeFragment fragment;
    public static final String WORKORDER_DATA = "workorder_data";
    public static final String WORKORDER_LIST_NOT_FINISH = "workorder_list_not_finish";
    public static final String WORKORDER_LIST_FINISH = "workorder_list_finish";
    public static final String WORKORDER_LIST_INSPECTION = "workorder_list_inspection";

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Kept because onCreateImpl builds the subcomponent from it; if this has not run first,
        // that step throws NullPointerException.
        mUserComponent = userComponent;

    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.word_order_dispose));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is attached or injected, so fragment and component
        // stay null.
        if (isUserSessionStarted()) {
            // After a recreation the fragment manager restores the earlier fragment, so reusing it
            // avoids stacking a second copy in the same container.
            fragment = (OrderDisposeFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = new OrderDisposeFragment();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.orderDisposeCommponent(new OrderDisposeModule());
            component.inject(this);
            component.inject(fragment);
        }
    }
}
