/*
 * Hosts the defect details fragment in the content area, but only once a user session has started.
 * After recreation it reuses the fragment found there instead of adding a second one. The defect
 * id comes from the "defect_id" intent extra, or -1 if it is missing. The component stays null
 * until onUserComponentSetup runs.
 */
package com.jalnolin.application.defect.defectdetails;

import android.content.Intent;
import android.os.Bundle;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class DefectDetatilsActivity extends BaseUserActivity {

    private DefectDetailsFragment fragment;
    private DefectDetailsComponent component;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            fragment = (DefectDetailsFragment) getSupportFragmentManager().findFragmentById
                    (android.R.id.content);
            // A fragment restored by the fragment manager is kept, so the id extra is read only
            // when none exists yet.
            if (fragment == null) {
                fragment = DefectDetailsFragment.newInstance(getIntent().getLongExtra("defect_id", -1));
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }

    @Override
    protected void onSetupActionBar() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent, but the fragment already added keeps the id it
        // was created with.
        setIntent(intent);
    }

    public DefectDetailsComponent getComponent() {
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.defectDetailsComponent(new DefectDetailsModule());
    }
}
