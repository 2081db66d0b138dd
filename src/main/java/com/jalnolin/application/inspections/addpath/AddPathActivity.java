/*
 * Hosts the screen for creating or editing an inspection route. It builds the per-activity Dagger
 * subcomponent from the user component and titles the action bar from the MODE intent extra. Once
 * a user session has started, it attaches a single AddPathFragment to the content view.
 * getComponent returns null until onUserComponentSetup has run, so anything asking for the
 * presenter depends on that call having happened first.
 */
package com.jalnolin.application.inspections.addpath;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * 新增巡检路线Activity
 */
public class AddPathActivity extends BaseUserActivity {
    /**
     * Values for the MODE extra; the caller passes one of these to choose between the create and
     * edit titles.
     */
    public static final String MODE_CREATE = "mode_create";
    public static final String MODE_EDIT = "mode_edit";
    public static final String TITLE = "title";
    public static final String MODE = "mode";
    private AddPathComponent component;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        component = userComponent.addPathComponent(new AddPathModule());
    }

    @Override
    protected void onSetupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String mode = getIntent().getStringExtra(MODE);
            // A mode other than the two constants matches no case, so the action bar keeps
            // whatever title it already had.
            switch (mode) {
                case MODE_CREATE:
                    actionBar.setTitle(getString(R.string.inspections_add_path_title));
                    break;
                case MODE_EDIT:
                    actionBar.setTitle(getString(R.string.inspections_edit_path_title));
                    break;
            }
        }
    }

    public AddPathComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment addPathFragment = getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // Reusing a fragment already in android.R.id.content avoids adding a second copy when
            // the activity is recreated, such as after rotation.
            if (addPathFragment == null) {
                addPathFragment = AddPathFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                        addPathFragment, android.R.id.content);
            }
        }
    }

}
