/*
 * Hosts AuthorityFragment in the content container and wires it to a per-activity Dagger
 * component. The base class hands over the user component through onUserComponentSetup, and
 * onCreateImpl then uses it to build AuthorityComponent and inject both the activity and the
 * fragment. Without a started user session, nothing is added or injected.
 */
package com.jalnolin.application.company.authority;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 权限查看
 */
public class AuthorityActivity extends BaseUserActivity {
    public static final String MODE = "MODE";
    /**
     * 编辑权限
     */
    public static final int MODE_EDIT = 0;
    /**
     * 查看权限
     */
    public static final int MODE_CHECK = 1;
    private UserComponent mUserComponent;
    /**
     * Public; stays null until onCreateImpl runs with a started session.
     */
    public  AuthorityComponent component ;

    @Override
    protected void onUserComponentSetup(UserComponent appComponent) {
        mUserComponent = appComponent;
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
            // Reuses a fragment already in the content container, such as one restored after
            // recreation, so a second copy is not added.
            AuthorityFragment fragment = (AuthorityFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = AuthorityFragment.newInstance();
                ActivityUtils.addFragmentToActivity(
                        getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.authorityComponent(new AuthorityModule());
            component.inject(this);
            component.inject(fragment);
        }
    }


}
