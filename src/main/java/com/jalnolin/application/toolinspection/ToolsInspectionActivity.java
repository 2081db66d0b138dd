/*
 * Hosts the tool inspection screen. Once a user session has started, it puts a
 * ToolInspectionFragment into the content area. It then builds a ToolInspectionComponent from the
 * user component, and that component injects both the activity and the fragment.
 * onUserComponentSetup must have stored the user component before onCreateImpl uses it.
 */
package com.jalnolin.application.toolinspection;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Tool inspection (Operation tile): the tools by due state.
 */
public class ToolsInspectionActivity extends BaseUserActivity {
    /**
     * Null until onCreateImpl runs with a started session; getComponent returns it as it is.
     */
    public ToolInspectionComponent component;
    private UserComponent mUserComponent;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.tools_inspection_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a session no fragment is added and component stays null.
        if (isUserSessionStarted()) {
            // An existing fragment, for example after recreation, is reused so that it is not
            // added twice.
            ToolInspectionFragment fragment = (ToolInspectionFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = ToolInspectionFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.toolInspectionComponent(new ToolInspectionModule(), new ActivityModule(this));
            component.inject(this);
            component.inject(fragment);
        }
    }

    public ToolInspectionComponent getComponent() {
        return component;
    }
}
