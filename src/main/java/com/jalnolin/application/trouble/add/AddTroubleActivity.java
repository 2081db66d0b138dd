/*
 * Hosts the trouble form in the content area. With a started session it puts an AddTroubleFragment
 * there, or reuses one the fragment manager already holds, and then builds the AddTroubleComponent
 * that the fragment reaches through getComponent or the public field.
 */
package com.jalnolin.application.trouble.add;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * Reports a trouble, or edits the one in the extra "trouble_details".
 */
public class AddTroubleActivity extends BaseUserActivity {
    /**
     * Null until onCreateImpl runs with a started session.
     */
    public AddTroubleComponent component;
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
            // Only the presence of the extra decides between the edit title and the add title; its
            // value is not read here.
            actionBar.setTitle(getIntent().hasExtra("trouble_details") ? getString(R.string.trouble_edit_title) : getString(R.string.trouble_add_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            // After a configuration change the fragment manager has already restored the fragment.
            // Reusing it avoids adding a second copy on top.
            AddTroubleFragment fragment = (AddTroubleFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment == null) {
                fragment = (AddTroubleFragment) AddTroubleFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // The component is built on every creation with a session, including recreation,
            // because the field is not saved.
            component = mUserComponent.addTroubleComponent(new AddTroubleModule());
        }
    }

    public AddTroubleComponent getComponent() {
        return component;
    }
}
