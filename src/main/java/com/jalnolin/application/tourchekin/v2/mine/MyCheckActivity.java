/*
 * Hosts MyCheckInFragment in the content area and wires it up with a MyCheckInComponent built from
 * the user component. onUserComponentSetup has to supply the user component before onCreateImpl
 * runs, because onCreateImpl builds the subcomponent from it. Without an active user session,
 * onCreateImpl returns before any setup.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class MyCheckActivity extends BaseUserActivity {

    private MyCheckInFragment fragment;

    private UserComponent mUserComponent;

    public MyCheckInComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent component) {
        this.mUserComponent = component;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (!isUserSessionStarted()) return;
        // Reuses a fragment the manager has already restored, for example after the activity is
        // recreated, so a second copy is not added.
        fragment = (MyCheckInFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = MyCheckInFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, android.R.id.content);
        }
        // The activity and the fragment are both injected from this one component, so per-activity
        // bindings are shared between them.
        component = mUserComponent.myCheckInComponent(new MyCheckInModule(), new ActivityModule(this));
        component.inject(this);
        component.inject(fragment);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.main_mine);
        }
    }
}
