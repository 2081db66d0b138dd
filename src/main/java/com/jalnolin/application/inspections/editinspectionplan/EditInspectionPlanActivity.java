package com.jalnolin.application.inspections.editinspectionplan;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Creates or edits an inspection plan; the fragment puts its own toolbar in place of the action
 * bar and reads what to do from the launching intent ("come_from", "plan_details", ...).
 */
public class EditInspectionPlanActivity extends BaseUserActivity {
    private EditInspectionPlanComponent mComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mComponent = userComponent.editInspectionPlanComponent(new EditInspectionPlanModule());
    }

    /**
     * Null until onUserComponentSetup has run.
     */
    public EditInspectionPlanComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a user session, no fragment is added.
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // After recreation the fragment manager restores the old fragment; adding another
            // would stack a second one.
            if (fragment == null) {
                fragment = EditInspectionPlanFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
        }
    }
}
