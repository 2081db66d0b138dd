/*
 * Hosts the electrical-test edit screen. When a user session exists, it adds EditElecTestFragment
 * to the content view once, and it builds the per-activity component that supplies the presenter.
 * ViewMode pairs three screen modes with integer codes.
 */
package com.jalnolin.application.electricaltest.editelectest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class EditElecTestActivity extends BaseUserActivity {

    private EditElecTestComponent component;

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // Looking up the existing fragment first stops a second copy being added when the
            // activity is recreated with the old one restored.
            Fragment editElcTestFragment = getSupportFragmentManager().findFragmentById(android
                    .R.id.content);

            if (null == editElcTestFragment) {
                editElcTestFragment = EditElecTestFragment.newInstance();

                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        editElcTestFragment, android.R.id.content);
            }
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.editElecTestComponent(new EditElecTestModule());
    }

    public EditElecTestComponent getComponent() {
        return component;
    }

    /**
     * The codes 0, 1 and 2 match each constant's declaration position.
     */
    public enum ViewMode{
        CHECK(0), EDIT(1), SUBMIT(2);
        int value;
        ViewMode(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
