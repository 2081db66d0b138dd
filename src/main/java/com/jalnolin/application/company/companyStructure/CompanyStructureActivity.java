package com.jalnolin.application.company.companyStructure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.model.StructureBean;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.service.impl.sysman.AddUserToTeamArgs;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The structure of a company (extras company_id, company_name, owner, manager): its sub-companies
 * and teams, and the members of a team. Tapping a company or team opens its level on top; back
 * goes up a level. currentBean is the level shown. The adapter and the presenter report through
 * mHandler: 1002 opens a level (obj is its StructureBean), 1003 reloads the level shown. The
 * screens opened from the levels answer here (requests 10019 to 10026).
 */
public class CompanyStructureActivity extends BaseUserActivity {

    public static final int MSG_OPEN_LEVEL = 1002;
    public static final int MSG_RELOAD = 1003;
    private static final int TYPE_COMPANY = 1;
    private static final int TYPE_TEAM = 2;
    private static final int FLAG_DELETED = 1001;
    private static final int FLAG_EDITED = 1003;

    /**
     * The level shown.
     */
    public static StructureBean currentBean;
    public static Handler mHandler;

    public CompanyStructureComponent component;
    @Inject
    CompanyStructurePresenter mPresenter;

    private UserComponent mUserComponent;
    /**
     * The levels above the one shown, top last; each company entry also is the company its teams
     * belong to.
     */
    private final ArrayList<StructureBean> mLevels = new ArrayList<>();
    private long mOwner;
    private boolean mManager;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (!isUserSessionStarted()) {
            return;
        }
        long companyId = getIntent().getLongExtra("company_id", 0);
        mOwner = getIntent().getLongExtra("owner", 0);
        mManager = getIntent().getBooleanExtra("manager", false);
        String name = getIntent().getStringExtra("company_name");

        component = mUserComponent.companyStructureComponent(new CompanyStructureModule(companyId));
        component.inject(this);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_OPEN_LEVEL && msg.obj instanceof StructureBean) {
                    openLevel((StructureBean) msg.obj);
                } else if (msg.what == MSG_RELOAD) {
                    reloadLevel();
                }
            }
        };

        StructureBean root = new StructureBean(name, companyId, 0, TYPE_COMPANY);
        root.owner = mOwner;
        currentBean = root;
        if (savedInstanceState != null) {
            restoreLevels(savedInstanceState);
        }
        showTitle();
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, newLevelFragment(root, companyId))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentBean == null) {
            return;
        }
        ArrayList<StructureBean> all = new ArrayList<>(mLevels);
        all.add(currentBean);
        int n = all.size();
        String[] titles = new String[n];
        long[] ids = new long[n];
        int[] types = new int[n];
        long[] owners = new long[n];
        for (int i = 0; i < n; i++) {
            titles[i] = all.get(i).title;
            ids[i] = all.get(i).id;
            types[i] = all.get(i).type;
            owners[i] = all.get(i).owner;
        }
        outState.putStringArray("level_titles", titles);
        outState.putLongArray("level_ids", ids);
        outState.putIntArray("level_types", types);
        outState.putLongArray("level_owners", owners);
    }

    private void restoreLevels(Bundle state) {
        String[] titles = state.getStringArray("level_titles");
        long[] ids = state.getLongArray("level_ids");
        int[] types = state.getIntArray("level_types");
        long[] owners = state.getLongArray("level_owners");
        if (titles == null || ids == null || types == null || owners == null || titles.length == 0) {
            return;
        }
        mLevels.clear();
        for (int i = 0; i < titles.length; i++) {
            StructureBean bean = new StructureBean(titles[i], ids[i], 0, types[i]);
            bean.owner = owners[i];
            if (i == titles.length - 1) {
                currentBean = bean;
            } else {
                mLevels.add(bean);
            }
        }
    }

    private Fragment newLevelFragment(StructureBean bean, long company) {
        CompanyStructureFragment fragment = CompanyStructureFragment.newInstance();
        Bundle args = new Bundle();
        args.putLong("load_id", bean.id);
        args.putInt("load_type", bean.type == TYPE_COMPANY ? 1 : 2);
        args.putBoolean("manager", mManager);
        args.putLong("companyId", company);
        args.putLong("currCompany", bean.id);
        args.putLong("owner", bean.owner != 0 ? bean.owner : mOwner);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The company of the level shown: itself, or the company the team belongs to.
     */
    private long currentCompany() {
        if (currentBean.type == TYPE_COMPANY) {
            return currentBean.id;
        }
        for (int i = mLevels.size() - 1; i >= 0; i--) {
            if (mLevels.get(i).type == TYPE_COMPANY) {
                return mLevels.get(i).id;
            }
        }
        return currentBean.id;
    }

    private void openLevel(StructureBean bean) {
        long company = bean.type == TYPE_COMPANY ? bean.id : currentCompany();
        mLevels.add(currentBean);
        currentBean = bean;
        showTitle();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, newLevelFragment(bean, company))
                .addToBackStack(null)
                .commit();
    }

    private void reloadLevel() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof CompanyStructureFragment && fragment.getView() != null) {
            ((CompanyStructureFragment) fragment).loadData(false);
        }
    }

    private void showTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && currentBean != null) {
            actionBar.setTitle(currentBean.title);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mLevels.isEmpty() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            currentBean = mLevels.remove(mLevels.size() - 1);
            showTitle();
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || mPresenter == null) {
            return;
        }
        switch (requestCode) {
            case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY1: // by hand, into the company
            case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1: // by hand, into the team
                InviteMemberArgs args = (InviteMemberArgs) data.getSerializableExtra("members");
                if (args != null && args.getUsers() != null) {
                    invite(args.getUsers(), requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1);
                }
                break;
            case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_COMPANY2: // from the phone's contacts, into the company
            case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2: // from the phone's contacts, into the team
                String phone = data.getStringExtra("phone_number");
                if (!TextUtils.isEmpty(phone)) {
                    InviteMemberArgs.UsersBean user = new InviteMemberArgs.UsersBean();
                    String name = data.getStringExtra("contact_name");
                    user.setName(TextUtils.isEmpty(name) ? phone : name);
                    user.setPhone(phone);
                    user.setAccount(phone);
                    List<InviteMemberArgs.UsersBean> users = new ArrayList<>();
                    users.add(user);
                    invite(users, requestCode == RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2);
                }
                break;
            case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3: // colleagues of the company, into the team
                ArrayList<SysUser> members = data.getParcelableArrayListExtra("member_list_bean");
                if (members != null && !members.isEmpty()) {
                    List<AddUserToTeamArgs.Body> list = new ArrayList<>();
                    for (SysUser member : members) {
                        AddUserToTeamArgs.Body body = new AddUserToTeamArgs.Body();
                        body.setTeam((int) currentBean.id);
                        body.setUser(member.id);
                        list.add(body);
                    }
                    mPresenter.addUserToTeam(list);
                }
                break;
            case RequestCodes.REQUEST_CODE_EDIT_TEAM: // team edited or deleted
            case RequestCodes.REQUEST_CODE_EDIT_COMPANY: // company edited or deleted
                int flag = data.getIntExtra("flag", 0);
                if (flag == FLAG_DELETED) {
                    onBackPressed();
                } else if (flag == FLAG_EDITED) {
                    currentBean.title = data.getStringExtra("editName");
                    showTitle();
                }
                break;
        }
    }

    private void invite(List<InviteMemberArgs.UsersBean> users, boolean intoTeam) {
        mPresenter.addUserToCompany(currentCompany(), intoTeam ? (int) currentBean.id : 0, users);
    }
}
