/*
 * Shows a list of users for a single choice, inside an MVP load-content-error fragment whose
 * presenter comes from the hosting UserPickerActivity's component. onViewCreated builds a
 * UserSingleAdapter and then calls loadData, which uses the intent extras to choose one of three
 * presenter loads. The presenter answers through setData. This fragment has no options menu of its
 * own.
 */
package com.jalnolin.application.defect.SysUserPicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one user: of the team in the extra "team", of the teams of the users in the extra "USERS", or of the company. The chosen one goes back in the result extra "member_list_bean".
 */
public class UserPickerSingleFragment extends MvpLceFragment<RecyclerView, List<SysUser>, UserPickerView, UserPickerPresenter>
        implements UserPickerView {

    private UserSingleAdapter mAdapter;

    public static UserPickerSingleFragment newInstance() {
        return new UserPickerSingleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_picker, container, false);
    }

    @Override
    public UserPickerPresenter createPresenter() {
        // The cast fails with a ClassCastException if the fragment is not hosted by
        // UserPickerActivity.
        return ((UserPickerActivity) getActivity()).component.providesUserPickerPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadData, because setData writes into it.
        mAdapter = new UserSingleAdapter(getActivity());
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<SysUser> data) {
        // A null answer becomes an empty list. Otherwise the adapter receives a copy, not the
        // presenter's list.
        List<SysUser> list = data == null ? new ArrayList<SysUser>() : new ArrayList<>(data);
        mAdapter.setUsers(list);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Intent intent = getActivity().getIntent();
        // The team is put as an int or a long by the callers; -1 or none means no team.
        Object team = intent.getExtras() == null ? null : intent.getExtras().get(UserPickerActivity.TEAM);
        // An Integer 12 becomes 12L. A missing extra or a non-numeric value becomes -1.
        long teamId = team instanceof Number ? ((Number) team).longValue() : -1;
        String users = intent.getStringExtra(UserPickerActivity.USERS);
        // A team id above 0 takes priority over the USERS string. With neither, the presenter
        // loads the company's users.
        if (teamId > 0) {
            presenter.loadUserListOfTeam(teamId);
        } else if (!TextUtils.isEmpty(users)) {
            presenter.loadUserListOfUserTeams(users);
        } else {
            presenter.loadData(pullToRefresh);
        }
    }
}
