/*
 * Hosts one RoleFragment in the content area after a user session has started, then builds a
 * RoleComponent from the stored user component and injects both the activity and the fragment with
 * it. The user component arrives through onUserComponentSetup, which has to run before
 * onCreateImpl for the build step to work.
 */
package com.jalnolin.application.company.role;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class RoleActivity  extends BaseUserActivity{


    /**
     * Stored by onUserComponentSetup and read in onCreateImpl to create the role subcomponent.
     */
    private UserComponent mUserComponent;
    /**
     * Public so code holding the activity can reach the role subcomponent; it stays null when no
     * session had started.
     */
    public RoleComponent component;

    public static final  int LIST_MODE = 1;
    public static final  int CHECKED_MODE = 2;

    public static final String LOAD_MODE = "LOAD_MODE";

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("角色");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if(isUserSessionStarted()) {
            // Looks for an existing fragment first, so a recreated activity reuses the one the
            // fragment manager restored instead of adding a second.
            RoleFragment fragment = (RoleFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if(fragment == null){
                fragment = RoleFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Built after the fragment is in place so both can be injected in the same pass.
            component = mUserComponent.roleComponent(new RoleModule());
            component.inject(this);
            component.inject(fragment);
        }
    }
}
