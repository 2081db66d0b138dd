package com.jalnolin.application.company.companyMemberList;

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

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the company in the extra "company", without those in the extra "hasList";
 * the ticked ones go back in the result extra "member_list_bean".
 */
public class CompanyMemberMemberManagerFragment
        extends MvpLceFragment<RecyclerView, List<SysUser>, CompanyMemberManagerView, CompanyMemberManagerPresenter>
        implements CompanyMemberManagerView {

    public static final String EXTRA_COMPANY = "company";
    public static final String EXTRA_HAS_LIST = "hasList";
    public static final String RESULT_MEMBERS = "member_list_bean";

    private CompanyMemberListAdapter mAdapter;

    public static CompanyMemberMemberManagerFragment newInstance() {
        return new CompanyMemberMemberManagerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_member_manager, container, false);
    }

    @Override
    public CompanyMemberManagerPresenter createPresenter() {
        return ((CompanyMemberManagerActivity) getActivity()).component.providesCompanyManagerPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new CompanyMemberListAdapter(getContext());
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
            intent.putParcelableArrayListExtra(RESULT_MEMBERS, mAdapter.getSelectList());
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
        List<SysUser> members = data == null ? new ArrayList<SysUser>() : new ArrayList<>(data);
        mAdapter.setCompanyData(members);
        ArrayList<Integer> hasList = getActivity().getIntent().getIntegerArrayListExtra(EXTRA_HAS_LIST);
        mAdapter.setHasList(hasList == null ? new ArrayList<Integer>() : hasList);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh, getActivity().getIntent().getLongExtra(EXTRA_COMPANY, 0));
    }
}
