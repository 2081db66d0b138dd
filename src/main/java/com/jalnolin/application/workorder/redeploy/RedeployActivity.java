package com.jalnolin.application.workorder.redeploy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserSingleAdapter;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the work order in the extra "workorder" on to another team and its members; the result
 * extra "send_success" tells whether it was sent.
 */
public class RedeployActivity extends BaseUserActivity implements RedeployView {

    private static final int REQUEST_PICK_USERS = 10035;
    private final Logger mLogger = Logger.getLogger(getClass());
    private UserComponent mUserComponent;
    private RedeployPresenter mPresenter;
    private WorkOrder mWorkOrder;
    private TextView mTvTeam;
    private TextView mTvUsers;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.redeploy_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redeploy);
        mTvTeam = (TextView) findViewById(R.id.tv_redeploy_team);
        mTvUsers = (TextView) findViewById(R.id.tv_redeploy_users);
        mWorkOrder = getIntent().getParcelableExtra("workorder");
        if (!isUserSessionStarted() || mWorkOrder == null) {
            return;
        }
        mTvTeam.setText(mWorkOrder.proc_teamname);
        mTvUsers.setText(mWorkOrder.proc_username);
        mPresenter = mUserComponent.redeployComponent(new RedeployModule()).presenter();
        mPresenter.attachView(this);
        mPresenter.loadData(mWorkOrder);

        mTvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTeam();
            }
        });
        mTvUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedeployActivity.this, UserPickerActivity.class);
                intent.putExtra(UserPickerActivity.USER_PICKER_MODE, UserPickerActivity.USER_MULTIPLE_PICKER);
                intent.putExtra(UserPickerActivity.TEAM, mWorkOrder.proc_team == null ? -1 : mWorkOrder.proc_team);
                intent.putExtra(UserPickerActivity.HAS_LIST, mPresenter.getProcUsers(mWorkOrder));
                startActivityForResult(intent, REQUEST_PICK_USERS);
            }
        });
        findViewById(R.id.btn_redeploy_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void chooseTeam() {
        List<DialogItem> teams = mPresenter.getTeamDialog();
        if (teams == null || teams.isEmpty()) {
            showEmptyTeam();
            return;
        }
        Rx.listDialog(this, getString(R.string.redeploy_team), teams)
                .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                    @Override
                    public void onNext(DialogItem team) {
                        if (mWorkOrder.proc_team == null || mWorkOrder.proc_team != (int) team.id) {
                            // Another team: its members are chosen anew.
                            mWorkOrder.proc_team = (int) team.id;
                            mWorkOrder.proc_teamname = team.name;
                            mWorkOrder.proc_user = "";
                            mWorkOrder.proc_username = "";
                            mTvTeam.setText(team.name);
                            mTvUsers.setText("");
                        }
                    }
                });
    }

    private void send() {
        if (TextUtils.isEmpty(mWorkOrder.proc_user)) {
            Toast.makeText(this, R.string.redeploy_no_user, Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.sendWorkOrder(mWorkOrder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        boolean sent = success != null && success;
                        Toast.makeText(RedeployActivity.this,
                                sent ? R.string.redeploy_success : R.string.redeploy_failed, Toast.LENGTH_SHORT).show();
                        if (sent) {
                            Intent intent = new Intent();
                            intent.putExtra("send_success", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(RedeployActivity.this, R.string.redeploy_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_USERS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<SysUser> users = data.getParcelableArrayListExtra(UserSingleAdapter.MEMBER_LIST_BEAN);
            if (users != null) {
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < users.size(); i++) {
                    if (i > 0) {
                        ids.append(",");
                        names.append(",");
                    }
                    ids.append(users.get(i).id);
                    names.append(users.get(i).name);
                }
                mWorkOrder.proc_user = ids.toString();
                mWorkOrder.proc_username = names.toString();
                mTvUsers.setText(mWorkOrder.proc_username);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    @Override
    public void showEmptyTeam() {
        Toast.makeText(this, R.string.redeploy_no_team, Toast.LENGTH_SHORT).show();
    }
}
