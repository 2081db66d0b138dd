/*
 * Shows the inspection plan list as an LCE fragment whose content view is a SwipeRefreshLayout.
 * Loading starts once the view is built, again on pull-to-refresh, and when the host asks through
 * refrshFragment. Each of these goes through loadData to the presenter, which answers with
 * setData, showContent, showError and setCanAddInspection.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment;

/**
 * The company's inspection plans, newest first; a plan opens its details, the add button (with the
 * permission) makes a new plan.
 */
public class PlanFragment extends MvpLceFragment<SwipeRefreshLayout, PlanBean, PlanView, PlanPresenter>
        implements PlanView, SwipeRefreshLayout.OnRefreshListener, RefreshChildFragment {

    private PlanListAdapter mAdapter;
    private View mAdd;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    @NonNull
    @Override
    public PlanPresenter createPresenter() {
        // The host activity must implement InspectionsPlanManager; the plan subcomponent of its
        // component supplies the presenter.
        return ((InspectionsPlanManager) getActivity()).getComponent().planComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_plan_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run first, because the super call binds contentView and creates the presenter that
        // the following lines use.
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PlanListAdapter(getActivity(), presenter.getDataDictRepository(), false);
        list.setAdapter(mAdapter);
        mAdd = view.findViewById(R.id.plan_add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditInspectionPlanActivity.class);
                // The editor is opened with an extra naming this screen as its caller; no result
                // is awaited.
                intent.putExtra("come_from", "come_from_inspectionsplanmanager");
                startActivity(intent);
            }
        });
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Both content and error end an in-progress pull-to-refresh, so the spinner stops
        // whichever way the load ends.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(PlanBean data) {
        // Only the bean's plan list goes to the adapter.
        mAdapter.setData(data.planList);
    }

    @Override
    public void refrshFragment() {
        // A refresh requested by the parent reloads like the first load, not as a pull.
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // This fragment always passes false as the first argument; only pullToRefresh varies.
        presenter.loaddata(false, pullToRefresh);
    }

    @Override
    public void setCanAddInspection(Boolean canAddInspection) {
        // A null permission hides the button, as false does.
        mAdd.setVisibility(canAddInspection != null && canAddInspection ? View.VISIBLE : View.GONE);
    }
}
