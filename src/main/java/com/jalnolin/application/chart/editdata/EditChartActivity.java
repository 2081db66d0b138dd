/*
 * Screen for editing chart data: it sets an up button and a title, and once a user session is
 * started it places one EditChartFragment in the content area. The per-activity EditChartComponent
 * is built from the user component and handed out through getComponent.
 */
package com.jalnolin.application.chart.editdata;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 修改图表数据
 */
public class EditChartActivity extends BaseUserActivity {
    public final static String DATA = "data";
    public final static String DAFID = "dafid";
    public final static String WORK_SPACE = "work_space";
    public final static String HAS_CHANGE = "has_change";
    /**
     * Stays null until onUserComponentSetup runs, so getComponent returns null before then.
     */
    private EditChartComponent component;

    @Override
    protected void onSetupActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.chart_date_edit);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A recreated activity already has its fragment restored by the fragment manager, so
            // adding another one here would stack a duplicate.
            if (fragment == null) {
                fragment = EditChartFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }
        }
    }

    public EditChartComponent getComponent() {
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.editChartComponent(new EditChartModule());

    }
}
