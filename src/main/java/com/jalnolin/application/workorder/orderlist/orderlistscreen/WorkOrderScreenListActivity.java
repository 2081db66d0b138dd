/*
 * Hosts the work order list screen. When the user component arrives it builds the screen's Dagger
 * subcomponent, and on create it places one WorkOrderScreenListFragment in the content area if a
 * user session is running. getSkipIntentByWorkOrderIDs builds the Intent that opens this screen
 * with work order ids attached.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class WorkOrderScreenListActivity extends BaseUserActivity {

    public static final String TITLE = "title";
    private WorkOrderScreenListComponent component;
    private Fragment fragment;

    /**
     * Stores the ids string under "work_order_ids" and subTitle under "team_name", alongside
     * show_mode 5; the values are only carried, and nothing is parsed here.
     */
    public static Intent getSkipIntentByWorkOrderIDs(Context mContext, String subTitle, String mWorkOrderIds) {
        Intent intent = new Intent(mContext, WorkOrderScreenListActivity.class);
        intent.putExtra("show_mode", 5);//根据 工单id显示 列表
        intent.putExtra("work_order_ids", mWorkOrderIds);
        intent.putExtra("team_name", subTitle);
        return intent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar, so the setup is
        // skipped in that case.
        if (actionBar != null) {
            actionBar.setTitle("工单列表");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

        @Override
        protected void onCreateImpl(Bundle savedInstanceState) {
            if (isUserSessionStarted()) {
                // After a configuration change the fragment manager restores the earlier fragment,
                // so reusing it avoids stacking a second list on top.
                fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (fragment == null) {
                    fragment = WorkOrderScreenListFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(
                            getSupportFragmentManager(), fragment, android.R.id.content);
                }
            }
        }

    /**
     * Holds whatever onUserComponentSetup last stored, and is null before that call.
     */
    public WorkOrderScreenListComponent getComponent() {
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent
                .workOrderScreenListComponent(new WorkOrderScreenListModule());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delegating to super keeps the support library forwarding results to fragments that
        // started the request.
        super.onActivityResult(requestCode,resultCode, data);
    }
}
