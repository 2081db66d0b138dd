/*
 * Lets the user pick an inspection plan from a list. The activity itself serves as the PlanView of
 * a PlanPresenter taken from a fresh PlanComponent. onCreateImpl always inflates the layout and
 * finds its three views. Only with a started session does it also build the presenter and adapter,
 * attach the view and load. The presenter switches between loading, content and error by calling
 * the show methods, each of which makes exactly one of the three views visible. onDestroy detaches
 * the presenter.
 */
package com.jalnolin.application.workorder.inspectionselect;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanBean;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanListAdapter;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanView;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * Picks the inspection plan (route and date) an inspection work order is for; the plan list
 * answers with the result extras plan_id, route_id, date and route_name.
 */
public class InspectionSeleteActivity extends BaseUserActivity implements PlanView {

    /**
     * Stored by onUserComponentSetup and used once to build the plan component.
     */
    private UserComponent mUserComponent;
    /**
     * Null without a started session, which is why onDestroy checks it.
     */
    private PlanPresenter mPresenter;
    private PlanListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private TextView mErrorView;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.inspection_select_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // The layout and views are set before the session check, so the screen can be drawn
        // without a session. In that case mPresenter and mAdapter stay null.
        setContentView(R.layout.activity_inspection_selete);
        mRecyclerView = (RecyclerView) findViewById(R.id.contentView);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = (TextView) findViewById(R.id.errorView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (!isUserSessionStarted()) {
            return;
        }
        mPresenter = mUserComponent.planComponent(new PlanModule()).presenter();
        mAdapter = new PlanListAdapter(this, mPresenter.getDataDictRepository(), true);
        mRecyclerView.setAdapter(mAdapter);
        // The view is attached before the first load, so the presenter's showLoading and setData
        // calls reach this activity.
        mPresenter.attachView(this);
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The false argument tells the mosby presenter that the view is going away for good
            // rather than being retained.
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    @Override
    public void setCanAddInspection(Boolean canAddInspection) {
        // Plans are only picked here, none are added.
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setText(e.getLocalizedMessage());
    }

    @Override
    public void setData(PlanBean data) {
        // Only the bean's planList reaches the adapter.
        mAdapter.setData(data.planList);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The first argument is always true from here; the pullToRefresh flag is passed through.
        mPresenter.loaddata(true, pullToRefresh);
    }
}
