/*
 * Hosts the plan-details screen. When the user component is supplied, it builds the
 * activity-scoped InspectionPlanDetailsComponent and exposes it through getComponent(). On
 * creation it places a single InspectionPlanDetailsFragment in the content view. A successful
 * result for request code 10067 whose need_load extra is true makes that fragment reload.
 */
package com.jalnolin.application.inspections.plandetails;

import android.content.Intent;
import android.os.Bundle;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

@SuppressWarnings("ConstantConditions")
public class InspectionPlanDetailsActivity extends BaseUserActivity {

    private InspectionPlanDetailsComponent component;

    private InspectionPlanDetailsFragment fragment;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // A new module instance is passed each time, so the component and its per-activity
        // bindings belong to this activity object.
        component = userComponent.inspectionPlanDetailsComponent(new InspectionPlanDetailsModule());
    }

    public InspectionPlanDetailsComponent getComponent() {
        return component;
    }

    @Override
    protected void onSetupActionBar() {

    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started user session no fragment is added and the field stays null, which also
        // makes the reload branch below do nothing.
        if (isUserSessionStarted()) {
            // Reuses a fragment already attached to the content container, such as one restored
            // after a configuration change, so recreation does not stack a second copy.
            fragment = (InspectionPlanDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = InspectionPlanDetailsFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10067:
                    // A missing extra defaults to false, so only an explicit true triggers a
                    // reload.
                    if (data.getBooleanExtra("need_load", false) && fragment != null) {
                        fragment.reload();
                    }
                    break;

            }
        }
    }
}
