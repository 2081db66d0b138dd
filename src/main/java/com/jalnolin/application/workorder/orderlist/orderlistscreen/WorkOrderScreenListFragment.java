/*
 * Lists the work orders behind one statistics figure as a mosby LCE fragment. Its presenter comes
 * from the hosting WorkOrderScreenListActivity's component. Once the view exists, it sets the team
 * name as the action-bar subtitle, attaches an OrderListAdapter and loads. Each load waits for the
 * presenter's progress data, then for each value emitted picks a list query from the show_mode
 * extra and shows the result on the main thread. Every activity result triggers another load.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.orderlist.OrderListAdapter;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The work orders behind one figure of the statistics, by the activity's extra "show_mode": 1 a
 * team's orders waiting to be done, 2 a team's overdue orders, 3 a team's orders of the period by
 * status, 4 a team's orders of the period by task type, 5 the orders in "work_order_ids". The
 * other extras: team, team_name, start, end, status, task_type.
 */
public class WorkOrderScreenListFragment extends MvpLceFragment<RecyclerView, List<WorkOrder>, WorkOrderScreenListView, WorkOrderScreenListPresenter>
        implements WorkOrderScreenListView {

    private final Logger mLogger = Logger.getLogger(getClass());
    private OrderListAdapter mAdapter;

    public static WorkOrderScreenListFragment newInstance() {
        return new WorkOrderScreenListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_order_screen_list, container, false);
    }

    @Override
    public WorkOrderScreenListPresenter createPresenter() {
        // The cast requires the host to be a WorkOrderScreenListActivity whose component already
        // exists when mosby asks for the presenter.
        return ((WorkOrderScreenListActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subtitle is set only when the extra is present and the activity has an action bar.
        String teamName = getActivity().getIntent().getStringExtra("team_name");
        if (teamName != null && ((WorkOrderScreenListActivity) getActivity()).getSupportActionBar() != null) {
            ((WorkOrderScreenListActivity) getActivity()).getSupportActionBar().setSubtitle(teamName);
        }
        mAdapter = new OrderListAdapter(getActivity(), this);
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, because setData writes into mAdapter.
        loadData(false);
    }

    /**
     * Accepts the extra in any numeric type: an Integer 7 or a Long 7L both give 7. A missing
     * bundle, a missing key or a non-number gives def.
     */
    private long longExtra(String key, long def) {
        Bundle extras = getActivity().getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    private Observable<List<WorkOrder>> orders() {
        Intent intent = getActivity().getIntent();
        // Defaults are -1 for no team, and 0 for both start and end.
        long team = longExtra("team", -1);
        long start = longExtra("start", 0);
        long end = longExtra("end", 0);
        // show_mode defaults to 1. Any value outside 2 to 5 uses the waiting-to-be-done query,
        // which takes the team alone.
        switch (intent.getIntExtra("show_mode", 1)) {
            case 2:
                return presenter.loadListOverdue(team, start, end);
            case 3:
                String status = intent.getStringExtra("status");
                // A missing status is sent as an empty string.
                return presenter.loadListTodayByStatus(team, status == null ? "" : status, start, end);
            case 4:
                // task_type is read as a long and narrowed to int, giving -1 when absent.
                return presenter.loadListTaskType(team, start, end, (int) longExtra("task_type", -1));
            case 5:
                // The id list goes over as the raw string extra, which is null when absent.
                return presenter.loadListByIds(intent.getStringExtra("work_order_ids"));
            default:
                return presenter.loadListByTeamWateExe(team);
        }
    }

    @Override
    public void loadData(final boolean pullToRefresh) {
        // The loading state is shown before the chain is subscribed, so the screen switches to
        // loading at once.
        showLoading(pullToRefresh);
        // The progress names are needed by the rows, so they load first.
        presenter.getProgressData()
                .flatMap(new Func1<Object, Observable<List<WorkOrder>>>() {
                    @Override
                    public Observable<List<WorkOrder>> call(Object o) {
                        return orders();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<WorkOrder>>(mLogger) {
                    @Override
                    public void onNext(List<WorkOrder> workOrders) {
                        // The fragment may have been detached before the result arrived; in that
                        // case the result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A null or empty list becomes the error state carrying the no-data text
                        // rather than an empty content view.
                        if (workOrders == null || workOrders.isEmpty()) {
                            showError(new Exception(getString(R.string.no_data_text)), pullToRefresh);
                        } else {
                            setData(workOrders);
                            showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base SimpleSubscriber handles the error first. The error state is
                        // shown only while the fragment is still attached.
                        super.onError(e);
                        if (isAdded()) {
                            showError(e, pullToRefresh);
                        }
                    }
                });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error view shows the exception's own message, so the no-data Exception built in
        // loadData displays no_data_text.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<WorkOrder> data) {
        // The orders are copied into a new ArrayList, so the adapter does not share the list the
        // query emitted.
        mAdapter.setData(presenter.getUserId(), new ArrayList<>(data), presenter.getDataDictRepository(), presenter.getSparseArray());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reloads with pullToRefresh true, whatever the requestCode or resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from an order that may have changed.
        loadData(true);
    }
}
