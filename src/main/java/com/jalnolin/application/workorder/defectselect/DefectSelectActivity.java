/*
 * Hosts the defect selection screen. When the user session supplies a UserComponent, it builds the
 * activity's DefectSelectComponent, which getComponent() then exposes. On creation with a started
 * session, it shows a DefectSelectFragment in the content view.
 */
package com.jalnolin.application.workorder.defectselect;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class DefectSelectActivity extends BaseUserActivity {

    private DefectSelectComponent component;
    private DefectSelectFragment fragment;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.defectSelectComponent(new DefectSelectModule());
    }

    public DefectSelectComponent getComponent() {
        return component;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.workorder_defect_select));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session no fragment is attached here.
        if (isUserSessionStarted()) {
            // Looking up the existing fragment first keeps a fragment the FragmentManager restored
            // after recreation from being added a second time.
            fragment = (DefectSelectFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (DefectSelectFragment) DefectSelectFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
