/*
 * Hosts the member-picking screen for a signed-in user. It keeps the UserComponent passed in by
 * the base class and gives the action bar an up arrow and a fixed title. Only when a user session
 * has started does it add the member fragment to the content area and build this screen's
 * subcomponent.
 */
package com.jalnolin.application.company.companyMemberList;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class CompanyMemberManagerActivity extends BaseUserActivity {

    CompanyMemberManagerComponent component;
    public UserComponent mUserComponent;


    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("选择成员");
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            CompanyMemberMemberManagerFragment fragment = (CompanyMemberMemberManagerFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);

            // A fragment the FragmentManager has already restored, for example after rotation, is
            // reused instead of adding a second one.
            if (fragment == null) {
                fragment = CompanyMemberMemberManagerFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }

            component = mUserComponent.companyMemberManagerComponent(new CompanyMemberManagerModule());
            component.inject(this);
        }
    }


}
