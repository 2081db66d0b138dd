package com.jalnolin.application.company.companyMemberList;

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
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * Enters a member by name and phone number; the result extra "members" holds the invitation with
 * that one user (the phone number is also the account).
 */
public class AddMemberByHandActivity extends BaseActivity {

    public static final String RESULT_MEMBERS = "members";

    private EditText mEtName;
    private EditText mEtPhone;

    @Override
    protected void setupActivityComponent(MainApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.add_member_by_hand_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_member_by_hand);
        mEtName = (EditText) findViewById(R.id.et_member_name);
        mEtPhone = (EditText) findViewById(R.id.et_member_phone);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            String name = mEtName.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.add_member_name_empty, Toast.LENGTH_SHORT).show();
                return true;
            }
            if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
                Toast.makeText(this, R.string.add_member_phone_invalid, Toast.LENGTH_SHORT).show();
                return true;
            }
            InviteMemberArgs.UsersBean user = new InviteMemberArgs.UsersBean();
            user.setName(name);
            user.setPhone(phone);
            user.setAccount(phone);
            List<InviteMemberArgs.UsersBean> users = new ArrayList<>();
            users.add(user);
            InviteMemberArgs args = new InviteMemberArgs();
            args.setUsers(users);
            Intent intent = new Intent();
            intent.putExtra(RESULT_MEMBERS, args);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
