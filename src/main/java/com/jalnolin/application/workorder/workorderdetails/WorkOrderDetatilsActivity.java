/*
 * Hosts the work order details fragment in the window content area and builds the per-activity
 * Dagger subcomponent, which the fragment can reach through getComponent.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class WorkOrderDetatilsActivity extends BaseUserActivity {
    private WorkOrderDetatilsComponent component;
    private WorkOrderDetatilsFragment fragment;

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.workorder_detatils_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up first to avoid adding a second one.
            fragment = (WorkOrderDetatilsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                // Missing extras fall back to task type 0 and id -1.
                fragment = (WorkOrderDetatilsFragment) WorkOrderDetatilsFragment.newInstance(getIntent().getIntExtra("task_type", 0), getIntent().getLongExtra("id", -1));
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A new module per call means each subcomponent gets its own DetatilsBean.
        component = userComponent.workOrderDetatilsComponent(new WorkOrderDetatilsModule());
    }

    public WorkOrderDetatilsComponent getComponent() {
        return component;
    }
}
