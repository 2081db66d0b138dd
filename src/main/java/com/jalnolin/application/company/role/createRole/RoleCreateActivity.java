/*
 * Hosts the role-creation screen for a signed-in user. It keeps the UserComponent it is handed and
 * puts a RoleCreateFragment in the content container. It then builds a RoleCreateComponent from
 * that UserComponent to inject both itself and the fragment.
 */
package com.jalnolin.application.company.role.createRole;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class RoleCreateActivity extends BaseUserActivity {
    public RoleCreateComponent component;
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
            actionBar.setTitle("创建角色");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            RoleCreateFragment fragment = (RoleCreateFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A fragment already in the container, as after the activity is recreated, is reused
            // rather than added a second time.
            if (fragment == null) {
                fragment = RoleCreateFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Relies on onUserComponentSetup having stored mUserComponent first; if it has not,
            // this throws NullPointerException.
            component = mUserComponent.roleCreateComponent(new RoleCreateModule());
            component.inject(this);
            component.inject(fragment);
        }
    }
}
