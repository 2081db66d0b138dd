/*
 * Shows the records of one station as a swipe-to-refresh LCE list. The station id comes from the
 * host activity's intent and is passed both to the presenter on each load and to the new-record
 * screen. Loading happens on every resume, not in onViewCreated, so the list is fetched when the
 * screen first appears and again after returning from a record or the editor. The presenter
 * answers with setData, showContent, showError and setCanAdd, and the inner adapter reads the
 * fragment's mItems directly.
 */
package com.jalnolin.application.inspections.recordlist;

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
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.InspectionStationRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A station's inspection records, newest first; a record opens, the add button (with the
 * permission) starts a new record at the station.
 */
public class InspectionStationRecordListFragment extends MvpLceFragment<SwipeRefreshLayout, List<InspectionStationRecordItem>,
        InspectionStationRecordListView, InspectionStationRecordListPresenter>
        implements InspectionStationRecordListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Owned by the fragment and read by RecordAdapter; setData replaces its contents in place, so
     * the adapter keeps working on the same list.
     */
    private final List<InspectionStationRecordItem> mItems = new ArrayList<>();
    private RecyclerView mList;
    private View mAdd;
    private long mStationId;

    public static InspectionStationRecordListFragment newInstance() {
        return new InspectionStationRecordListFragment();
    }

    @NonNull
    @Override
    public InspectionStationRecordListPresenter createPresenter() {
        return ((InspectionStationRecordListActivity) getActivity()).getComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_station_record_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing extra gives -1, which is still passed on to the presenter and to the
        // new-record screen.
        mStationId = getActivity().getIntent().getLongExtra(InspectionStationRecordListActivity.STATION_ID, -1);
        contentView.setOnRefreshListener(this);
        mList = (RecyclerView) view.findViewById(R.id.recycler_view);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is never swapped, so setData can notify it through mList.getAdapter().
        mList.setAdapter(new RecordAdapter());
        mAdd = view.findViewById(R.id.record_add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InspectionStationRecordDetailsActivity.class);
                intent.putExtra(InspectionStationRecordDetailsFragment.STATION_ID, mStationId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first start, after onViewCreated, so the view and mStationId are ready
        // before the first load.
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
        // Stops the swipe spinner whether the load ended in content or in an error.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<InspectionStationRecordItem> data) {
        // Clear then addAll copies the new records; the list passed in is not kept.
        mItems.clear();
        mItems.addAll(data);
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is true only when the swipe gesture triggers the load.
        presenter.loadData(mStationId, pullToRefresh);
    }

    @Override
    public void setCanAdd(boolean b) {
        mAdd.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView detail;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(android.R.id.text1);
                detail = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final InspectionStationRecordItem item = mItems.get(position);
            holder.title.setText(item.station_name);
            // create_date is in seconds. The L literal makes the product a long, so 1,500,000,000
            // s becomes 1,500,000,000,000 ms without int overflow. A null proc_username shows as
            // nothing after the two spaces.
            holder.detail.setText(TimeUtils.timeFormat(item.create_date * 1000L, "yyyy.MM.dd HH:mm")
                    + "  " + (item.proc_username == null ? "" : item.proc_username));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped record itself is handed to the details screen through its
                    // getIntent helper.
                    startActivity(InspectionStationRecordDetailsActivity.getIntent(getContext(), item));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
