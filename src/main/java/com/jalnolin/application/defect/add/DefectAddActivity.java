/*
 * Hosts the defect registration and edit screen. Once a user session has started, it attaches a
 * DefectAddFragment to the content view only if none is there yet. It then builds a
 * DefectAddComponent from mUserComponent and injects both itself and the fragment, so
 * onUserComponentSetup must have stored that component before onCreateImpl runs. The action bar
 * title follows the MODEL_DEFECT intent extra.
 */
package com.jalnolin.application.defect.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class DefectAddActivity extends BaseUserActivity {
    DefectAddComponent component;
    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    UserComponent mUserComponent;
    private int model_defect_mode;

    /**
     * Starts the screen in add mode with a preselected station, passing its name, its id and the
     * MODEL_ADD_WITH_STATION flag as extras. The result comes back to the calling fragment under
     * REQUEST_CODE.
     */
    public static void addDefectWithStation(Fragment fragment, int REQUEST_CODE , String stationName, long station) {
        Intent intent = new Intent(fragment.getContext(), DefectAddActivity.class);
        intent.putExtra("station_name", stationName);
        intent.putExtra("station_id", station);
        intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_ADD);
        intent.putExtra("MODEL_ADD_WITH_STATION", true);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The mode is read only when an action bar exists. Without one, model_defect_mode
            // keeps its default 0, and getModel_defect_mode returns that.
            model_defect_mode = getIntent().getIntExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_ADD);
            if (model_defect_mode == DefectAddFragment.MODEL_DEFECT_EDIT) {
                actionBar.setTitle("缺陷信息编辑");
            } else {
                actionBar.setTitle("缺陷登记");
            }
        }
    }

    public int getModel_defect_mode() {
        return model_defect_mode;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            DefectAddFragment fragment =
                    (DefectAddFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

            // Reusing the fragment already in the container keeps the activity from adding a
            // second copy when it is recreated.
            if (fragment == null) {
                fragment = new DefectAddFragment();
                ActivityUtils.addFragmentToActivity (getSupportFragmentManager(),
                        fragment, android.R.id.content);
            }

            component =
                    mUserComponent.defectAddComponent(new DefectAddModule());
            component.inject(this);
            component.inject(fragment);
        }
    }
}
