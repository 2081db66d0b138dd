/*
 * Hosts the file manager screen and records the user component it is given. It sets an up-enabled
 * action bar titled with the file manager string. On creation it adds or reuses a
 * FileManagerFragment in the content container, then injects both the activity and the fragment
 * from a new FileManagerComponent.
 */
package com.jalnolin.application.filemanager;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;

public class FileManagerActivity extends BaseUserActivity {

    private UserComponent mUserComponent;

    private FileManagerFragment fragment;
    public FileManagerComponent component;


    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;

    }

    @Override
    protected void onSetupActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.file_manager);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session the fragment is neither created nor injected, and component
        // stays null.
        if (!isUserSessionStarted())
            return;

        // An existing fragment in the content container is reused, so recreation does not add a
        // second one.
        fragment = (FileManagerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

        if (fragment == null) {
            fragment = FileManagerFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }

        component = mUserComponent.fileManagerComponent(new FileManagerModule(), new ActivityModule(this));
        component.inject(this);
        component.inject(fragment);

    }
}
