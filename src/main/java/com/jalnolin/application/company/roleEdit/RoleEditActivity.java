/*
 * Hosts the role-editing screen. It reads the role id, name, isSys, pushevt and permission values
 * from the launching Intent and places a RoleEditSubFragment in the content container. It then
 * builds a RoleEditSubComponent around a RoleEditSubModule holding those values, which injects
 * itself and the fragment. getComponent returns null until onCreateImpl has built the component,
 * and stays null when no session was started.
 */
package com.jalnolin.application.company.roleEdit;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class RoleEditActivity extends BaseUserActivity {
    /**
     * Intent extra keys a caller must use when starting this activity; values under any other keys
     * are not read.
     */
    public static final String ROLE_ID = "ROLE_ID";
    public static final String ROLE_NAME = "ROLE_NAME";
    public static final String IS_SYS = "IS_SYS";
    public static final String PUSHEVT = "PUSHEVT";
    public static final String PERMISSION = "PERMISSION";

    public RoleEditSubComponent component;
    private UserComponent mUserComponent;

    public RoleEditSubComponent getComponent() {
        return component;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("权限");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // Absent extras fall back to -1 for the role id and 0 for isSys, while missing string
            // extras come back null. The module's String factories throw NullPointerException when
            // one of those null values is requested.
            int RoleId = getIntent().getIntExtra(ROLE_ID, -1);
            String roleName = getIntent().getStringExtra(ROLE_NAME);
            int isSys = getIntent().getIntExtra(IS_SYS, 0);
            String pushevt = getIntent().getStringExtra(PUSHEVT);
            String permission = getIntent().getStringExtra(PERMISSION);

            RoleEditSubFragment fragment = (RoleEditSubFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = RoleEditSubFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.authoritySubComponent(
                    new RoleEditSubModule(RoleId, isSys, roleName, permission, pushevt));
            component.inject(this);
            component.inject(fragment);
        }
    }
}
