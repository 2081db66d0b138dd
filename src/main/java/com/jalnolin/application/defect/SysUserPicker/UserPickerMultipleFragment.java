/*
 * Lists users in a RecyclerView with tick boxes, inside an MVP load-content-error fragment whose
 * presenter comes from the hosting UserPickerActivity's component. onViewCreated builds the
 * adapter and then calls loadData, which uses the intent extras to choose one of three presenter
 * loads. The presenter answers through setData, which fills the adapter and then re-applies the
 * pre-ticked ids from the intent. The confirm menu item returns the adapter's selection and closes
 * the activity.
 */
package com.jalnolin.application.defect.SysUserPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several users: those of the team in the extra "team", of the teams of the users in the extra "USERS", or of the company; those in the extra "HAS_LIST" start ticked. The ticked ones go back in the result extra "member_list_bean".
 */
public class UserPickerMultipleFragment extends MvpLceFragment<RecyclerView, List<SysUser>, UserPickerView, UserPickerPresenter>
        implements UserPickerView {

    /**
     * Created in onViewCreated; setData and the confirm handler expect it to exist by then.
     */
    private UserMultipleListAdapter mAdapter;

    public static UserPickerMultipleFragment newInstance() {
        return new UserPickerMultipleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the confirm item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_picker, container, false);
    }

    @Override
    public UserPickerPresenter createPresenter() {
        // The cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        return ((UserPickerActivity) getActivity()).component.providesUserPickerPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be in place before loadData, because the presenter's answer is written
        // into it.
        mAdapter = new UserMultipleListAdapter(getContext());
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            Intent intent = new Intent();
            // The key comes from UserSingleAdapter, so the single and multiple pickers return
            // their result under the same key.
            intent.putParcelableArrayListExtra(UserSingleAdapter.MEMBER_LIST_BEAN, mAdapter.getSelectList());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<SysUser> data) {
        // A null answer shows an empty list. Otherwise the adapter gets its own copy, so the
        // presenter's list is not shared with it.
        List<SysUser> list = data == null ? new ArrayList<SysUser>() : new ArrayList<>(data);
        mAdapter.setCompanyData(list);
        ArrayList<Integer> hasList = getActivity().getIntent().getIntegerArrayListExtra(UserPickerActivity.HAS_LIST);
        // The ticks are applied after the data on every load; with no HAS_LIST extra the adapter's
        // own ticks are left as they are.
        if (hasList != null) {
            mAdapter.setHasList(hasList);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Intent intent = getActivity().getIntent();
        // The team is put as an int or a long by the callers; -1 or none means no team.
        Object team = intent.getExtras() == null ? null : intent.getExtras().get(UserPickerActivity.TEAM);
        // An Integer 12 becomes 12L. A missing extra or a non-numeric value becomes -1.
        long teamId = team instanceof Number ? ((Number) team).longValue() : -1;
        String users = intent.getStringExtra(UserPickerActivity.USERS);
        // A team id above 0 takes priority over the USERS string, and 0 counts as no team. When
        // neither is given, the presenter loads the whole company.
        if (teamId > 0) {
            presenter.loadUserListOfTeam(teamId);
        } else if (!TextUtils.isEmpty(users)) {
            presenter.loadUserListOfUserTeams(users);
        } else {
            presenter.loadData(pullToRefresh);
        }
    }
}
