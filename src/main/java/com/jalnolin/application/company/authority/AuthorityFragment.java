package com.jalnolin.application.company.authority;

import android.app.Activity;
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
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.common.model.Auth;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of one role (extras ROLE_ID, ROLE_NAME as for the role editor): all permissions
 * with the role's own checked. In edit mode they can be changed and saved, or the role deleted.
 */
public class AuthorityFragment extends MvpLceFragment<RecyclerView, List<Auth>, AuthorityView, AuthorityPresenter>
        implements AuthorityView {

    private AuthorityAdapter mAdapter;
    private int mMode;
    private int mRoleId;
    private String mRoleName;

    public static AuthorityFragment newInstance() {
        return new AuthorityFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authority, container, false);
    }

    @Override
    public AuthorityPresenter createPresenter() {
        return ((AuthorityActivity) getActivity()).component.providesAuthorityPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMode = getActivity().getIntent().getIntExtra(AuthorityActivity.MODE, AuthorityActivity.MODE_CHECK);
        mRoleId = getActivity().getIntent().getIntExtra(RoleEditActivity.ROLE_ID, -1);
        mRoleName = getActivity().getIntent().getStringExtra(RoleEditActivity.ROLE_NAME);
        mAdapter = new AuthorityAdapter(getContext(), mMode);
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mMode == AuthorityActivity.MODE_EDIT || getActivity().getIntent()
                .getIntExtra(AuthorityActivity.MODE, AuthorityActivity.MODE_CHECK) == AuthorityActivity.MODE_EDIT) {
            inflater.inflate(R.menu.fragment_authority, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                presenter.updateRole(mRoleId, mRoleName, joinIds(mAdapter.getCheckedList()));
                return true;
            case R.id.action_delete:
                List<Integer> ids = new ArrayList<>();
                ids.add(mRoleId);
                presenter.deleteRoles(ids);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ids joined by commas, e.g. "3,7,12", as the role update takes them.
     */
    private static String joinIds(List<Auth> auths) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < auths.size(); i++) {
            if (i > 0) {
                s.append(",");
            }
            s.append(auths.get(i).id);
        }
        return s.toString();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<Auth> data) {
        mAdapter.setList(data, null);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getAllAndHasPermission(mRoleId);
    }

    @Override
    public void setData(List<Auth> allAuth, List<Auth> hasAuth) {
        mAdapter.setList(allAuth, hasAuth);
    }

    @Override
    public void activityFinish() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showToast(String mess, boolean isSuccess) {
        Toast.makeText(getContext(), mess, Toast.LENGTH_SHORT).show();
        // A deleted role leaves nothing to show.
        if (isSuccess) {
            activityFinish();
        }
    }
}
