/*
 * Hosts the defect list screen. The user-component setup step builds a DefectListComponent around
 * the station id from the launching intent, and the action bar shows the intent's title with an up
 * arrow. Once a user session has started, a single DefectListFragment is placed in the content
 * view. It gets filter values from the intent, or no arguments when a "defect_ids" extra is
 * present.
 */
package com.jalnolin.application.defect.defectlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

import java.util.Calendar;

public class DefectListActivity extends BaseUserActivity {

    public static final String TITLE = "title";
    public static final String STATIONNAME = "stationname";

    private DefectListComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
       // A missing "stationid" extra becomes -1, and the module hands that on as the presenter's
       // station value.
       long station = getIntent().getLongExtra("stationid",-1);
        component = userComponent.defectListComponent(new DefectListModule(station));
    }

    public DefectListComponent getComponent() {
        return component;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(TITLE));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment defectListFragment;
            // Creation is skipped when a fragment already fills the content view, so a restored
            // fragment is not stacked under a second copy.
            if ((defectListFragment = getSupportFragmentManager().findFragmentById(android.R.id.content)) == null) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("defect_ids"))){
                    // When the extras are absent, status defaults to -1, start to 0 and end to the
                    // current time in milliseconds.
                    defectListFragment = DefectListFragment.newInstance(
                            getIntent().getStringExtra("stationname"),
                            getIntent().getIntExtra("status", -1),
                            getIntent().getLongExtra("start", 0),
                            getIntent().getLongExtra("end", Calendar.getInstance().getTimeInMillis()));
                }else{
                    defectListFragment = DefectListFragment.newInstance();
                }
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), defectListFragment, android.R.id.content);
            }
        }
    }
}
