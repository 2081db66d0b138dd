/*
 * Hosts the work order builder screen. It creates a per-activity component, picks the action bar
 * title from the boolean edit intent extra and, once the user session has started, adds a builder
 * fragment made from the launch intent unless one is already in the content area. getComponent
 * exposes the component to other code.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class WorkOrderBuilderActivity extends BaseUserActivity {
    private WorkOrderBuilderComponent component;
    private Fragment fragment;
    /**
     * Key and value pairs for intent extras; this class defines them but reads only the edit
     * extra.
     */
    public static final String FROM_DEFECT_BUILDER_ORDER_KEY = "from_defect_builder_order_key";
    public static final int FROM_DEFECT_BUILDER_ORDER_VALUE = 1;
    public static final String FROM_ORDER_LIST_KEY = "from_order_list_key";
    public static final int FROM_ORDER_LIST_VALUE = 2;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.workOrderBuilderComponent(new WorkOrderBuilderModule());
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A missing edit extra defaults to false, which gives the builder title.
            if (getIntent().getBooleanExtra("edit",false))
                actionBar.setTitle(getString(R.string.workorder_edit));
            else
                actionBar.setTitle(getString(R.string.workorder_builder_title));
        }
    }

    public WorkOrderBuilderComponent getComponent() {
        return component;
    }

    /**
     * Returns the activity cast to this type, or null when it is any other activity, so callers
     * must check for null.
     */
    public static WorkOrderBuilderActivity getActivity(Activity activity) {
        WorkOrderBuilderActivity workOrderBuilderActivity = null;
        if (activity instanceof WorkOrderBuilderActivity) {
            workOrderBuilderActivity = (WorkOrderBuilderActivity)activity;
        }
        return workOrderBuilderActivity;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                // The whole launch intent goes to the fragment, so all of its extras reach it.
                fragment = WorkOrderBuilderFragment.getInstance(getIntent());
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                        android.R.id.content);
            }
        }
    }


}
