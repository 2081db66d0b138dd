/*
 * Hosts the team create/edit screen. It reads the mode and team data from the launching intent,
 * copies them into the arguments of a single AddTeamFragment placed in the content view, and
 * builds the per-activity component that injects both the activity and the fragment. The fragment
 * later pulls its presenter from the component field, so the component must be set before the
 * fragment creates its presenter. Back presses go to the fragment, which decides whether to
 * finish.
 */
package com.jalnolin.application.company.addTeam;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class AddTeamActivity extends BaseUserActivity {
    public static final String SET_UP_FLAG = "SET_UP_FLAG";
    public static final int FLAG_TEAM_EDIT = 1;
    public static final int FLAG_TEAM_CREATE = 2;
    /**
     * Defaults to create mode; onCreateImpl replaces it from the intent extra, which also defaults
     * to create.
     */
    int flag = FLAG_TEAM_CREATE;
    long currCompany;
    int teamId;
    String teanName;
    long company;
    long pid;

    AddTeamComponent component;

    UserComponent mUserComponent;

    @Override
    protected void onSetupActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Any flag value other than FLAG_TEAM_CREATE, including an unknown one such as 0, gets
            // the edit title.
            if (flag == FLAG_TEAM_CREATE) {
                actionBar.setTitle("创建团队");
            } else {
                actionBar.setTitle("编辑团队");
            }
        }
    }

    ActionBar actionBar;
    AddTeamFragment fragment;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started user session nothing is read or built, so fragment and component stay
        // null.
        if (isUserSessionStarted()) {
            flag = getIntent().getIntExtra(SET_UP_FLAG, FLAG_TEAM_CREATE);
            // The id arrives as a long extra and is narrowed to int here; an absent extra gives 0.
            teamId = (int) getIntent().getLongExtra("team_id", 0);
            teanName = getIntent().getStringExtra("team_name");
            company = getIntent().getLongExtra("company", 0);
            currCompany = getIntent().getLongExtra("currCompany", 0);
            pid = getIntent().getLongExtra("pid", 0);

            // After recreation the fragment manager already holds the fragment, so it is reused
            // with its saved arguments rather than added a second time.
            fragment = (AddTeamFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = AddTeamFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt(SET_UP_FLAG, flag);
                bundle.putInt("team_id", teamId);
                bundle.putString("team_name", teanName);
                bundle.putLong("company", company);
                bundle.putLong("currCompany", currCompany);
                bundle.putLong("pid", pid);
                fragment.setArguments(bundle);
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }

            // Uses the UserComponent stored by onUserComponentSetup, which must have run before
            // this point.
            component = mUserComponent
                    .teamAddComponent(new AddTeamModule(),
                            new ActivityModule(this));
            component.inject(this);
            component.inject(fragment);

        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only through the fragment's own finish
        // calls; with no fragment the key does nothing.
        if (fragment != null){
            fragment.onBackPressed();
        }
    }
}
