/*
 * Hosts the statistics screen. Once a user session has started, it places a StatisticsFragment in
 * the content view and builds a StatisticsComponent from the user component. onCreateImpl reads
 * the user component saved by onUserComponentSetup, so that callback has to run first.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class StatisticsActivity extends BaseUserActivity {

    /**
     * Public so code holding the activity can reach the statistics presenter; it stays null when
     * no user session has started.
     */
    public StatisticsComponent component;

    private UserComponent mUserComponent;

    public static final String LOAD_MODE = "LOAD_MODE";
    public static final int LIST_MODE = 1;
    public static final int CHECKED_MODE = 2;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        this.mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("统计");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        // Without a session there is no user component to build from, so neither the fragment nor
        // the component is created.
        if (isUserSessionStarted()){
            // After recreation the fragment manager may already hold the fragment, so a new one is
            // added only when none is found, which avoids stacking duplicates.
            StatisticsFragment StatisticsFragment = (StatisticsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (StatisticsFragment == null) {
                StatisticsFragment = StatisticsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(),StatisticsFragment,android.R.id.content);
            }
            component = mUserComponent.StatisticsComponent(new StatisticsModuel());
        }

    }
}
