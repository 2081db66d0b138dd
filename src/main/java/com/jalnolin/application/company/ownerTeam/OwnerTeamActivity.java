package com.jalnolin.application.company.ownerTeam;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The members of a team of the user's company, opened from Mine (extras company_id, child_id, child_name, owner).
 */
public class OwnerTeamActivity extends BaseUserActivity {
    public OwnerTeamComponent component;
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
            actionBar.setTitle(getIntent().getStringExtra("child_name"));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            OwnerTeamFragment fragment = (OwnerTeamFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = OwnerTeamFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            component = mUserComponent.ownerTeamComponent(new OwnerTeamModule(), new ActivityModule(this));
            component.inject(this);
            component.inject(fragment);
        }
    }

    public OwnerTeamComponent getComponent() {
        return component;
    }
}
