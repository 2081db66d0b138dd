package com.jalnolin.application.settings.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;

import javax.inject.Inject;

import dagger.Subcomponent;

/**
 * Edits the nickname. The result extra "nickname" holds the name to show; backing out returns the
 * name unchanged.
 */
public class ProfileNameActivity extends BaseUserActivity {

    public static final String EXTRA_NICKNAME = "nickname";

    @Subcomponent
    public interface ProfileNameComponent {
        void inject(ProfileNameActivity activity);
    }

    @Inject
    UserDataStore mUserDataStore;

    private UserComponent mUserComponent;
    private EditText mEtName;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.profile_name_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile_name);
        mEtName = (EditText) findViewById(R.id.et_nickname);
        if (isUserSessionStarted()) {
            mUserComponent.profileNameComponent().inject(this);
            SysUser user = mUserDataStore.getUser();
            String name = user == null || user.name == null ? "" : user.name;
            mEtName.setText(name);
            mEtName.setSelection(name.length());
            setNameResult(name);
        }
    }

    private void setNameResult(String name) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NICKNAME, name);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_profile_name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.profile_name_empty, Toast.LENGTH_SHORT).show();
                return true;
            }
            setNameResult(name);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
