/*
 * Shows a single name field, checks it on confirm and returns it as a one-entry user list.
 */
package com.jalnolin.application.defect.SysUserPicker;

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
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.SysUser;

import java.util.ArrayList;

/**
 * Enters by hand the name of a finder who is not a user (extra "NAME" pre-fills it); the result
 * extra "member_list_bean" holds one user with that name and no id.
 */
public class UserByHandActivity extends BaseActivity {

    public static final String EXTRA_NAME = "NAME";
    public static final String RESULT_MEMBERS = "member_list_bean";

    private EditText mEtName;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.user_by_hand_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_by_hand);
        mEtName = (EditText) findViewById(R.id.et_user_name);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // Without the extra the field starts empty.
        if (name != null) {
            mEtName.setText(name);
            // Puts the cursor after the pre-filled text so typing continues the name.
            mEtName.setSelection(name.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Trimming makes a name of only spaces count as empty.
            String name = mEtName.getText().toString().trim();
            // The activity stays open and the menu click is still consumed, so the user can
            // correct the name.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.add_member_name_empty, Toast.LENGTH_SHORT).show();
                return true;
            }
            // Only the name is set; the id keeps the default of a new SysUser.
            SysUser user = new SysUser();
            user.name = name;
            // The result is a list with one entry, so callers read it the same way as a picker's
            // list under the same key.
            ArrayList<SysUser> users = new ArrayList<>();
            users.add(user);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(RESULT_MEMBERS, users);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
