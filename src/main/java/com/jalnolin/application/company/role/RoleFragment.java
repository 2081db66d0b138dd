package com.jalnolin.application.company.role;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.company.role.createRole.RoleCreateActivity;
import com.jalnolin.common.model.RoleBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

/**
 * The roles of the current company. In list mode (LOAD_MODE 1) each role opens the role editor
 * and a new role can be created; in checked mode (LOAD_MODE 2) the roles of the employee in the
 * extra "userID" are ticked and saved, and go back as the result extra "roles" (ids, e.g. "3,7").
 */
public class RoleFragment extends MvpLceFragment<RecyclerView, List<RoleBean>, RoleView, RolePresenter>
        implements RoleView {

    public static final String EXTRA_USER_ID = "userID";
    public static final String RESULT_ROLES = "roles";

    private RoleEditAdapter mEditAdapter;
    private RoleCheckAdapter mCheckAdapter;

    public static RoleFragment newInstance() {
        return new RoleFragment();
    }

    private int mode() {
        return getActivity().getIntent().getIntExtra(RoleActivity.LOAD_MODE, RoleActivity.LIST_MODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role, container, false);
    }

    @Override
    public RolePresenter createPresenter() {
        return ((RoleActivity) getActivity()).component.providesRolePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mode() == RoleActivity.CHECKED_MODE) {
            mCheckAdapter = new RoleCheckAdapter(getContext());
            contentView.setAdapter(mCheckAdapter);
        } else {
            mEditAdapter = new RoleEditAdapter(getContext());
            contentView.setAdapter(mEditAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on return, so a role created or edited meanwhile shows.
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(mode() == RoleActivity.CHECKED_MODE ? R.menu.menu_confirm : R.menu.fragment_role, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_role:
                startActivity(new Intent(getContext(), RoleCreateActivity.class));
                return true;
            case R.id.action_confirm:
                presenter.updateRoleOfUser(getActivity().getIntent().getIntExtra(EXTRA_USER_ID, -1),
                        joinIds(mCheckAdapter.getCheckedList()));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static String joinIds(List<RoleBean> roles) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < roles.size(); i++) {
            if (i > 0) {
                s.append(",");
            }
            s.append(roles.get(i).id);
        }
        return s.toString();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<RoleBean> data) {
        if (mEditAdapter != null) {
            mEditAdapter.setList(data);
        }
    }

    @Override
    public void setData(List<RoleBean> allRoles, List<RoleBean> roles) {
        if (mCheckAdapter != null) {
            mCheckAdapter.setList(allRoles, roles);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (mode() == RoleActivity.CHECKED_MODE) {
            presenter.getRoleOfCompanyAndUser(getActivity().getIntent().getIntExtra(EXTRA_USER_ID, -1));
        } else {
            presenter.getRoleOfCompany();
        }
    }

    @Override
    public void showToast(String title) {
        Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String title, String roles) {
        showToast(title);
        Intent intent = new Intent();
        intent.putExtra(RESULT_ROLES, roles);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
