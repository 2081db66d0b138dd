/*
 * Lists the check-ins of the TourCheckDay passed in the activity's intent, with pull-to-refresh.
 * The presenter from the activity's component loads the list with that day, and setData copies the
 * result into the adapter's backing list. Tapping a row opens CheckInDetailActivity with a copy of
 * that check-in whose coordinates have been converted.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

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

import com.baidu.mapapi.model.LatLng;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.model.TourCheckDay;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.utils.CoordTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-ins of the day and station handed in CHECKIN_DATA; a row opens the check-in.
 */
public class CheckInListFragment extends MvpLceFragment<SwipeRefreshLayout, List<TourCheckInDetails>, CheckInListView, CheckInListPresenter>
        implements CheckInListView, SwipeRefreshLayout.OnRefreshListener {
    public static final String CHECKIN_DATA = "checkin_data";

    /**
     * Backing list of the adapter. It is emptied and refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private final List<TourCheckInDetails> mItems = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TourCheckDay mDay;

    public static CheckInListFragment newInstance() {
        return new CheckInListFragment();
    }

    @NonNull
    @Override
    public CheckInListPresenter createPresenter() {
        return ((CheckInListActivity) getActivity()).getComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the first loadData, which reports an error instead of querying when the
        // extra is absent.
        mDay = getActivity().getIntent().getParcelableExtra(CHECKIN_DATA);
        contentView.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new CheckInAdapter());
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
        // Both showContent and showError stop the swipe spinner, so a pull-to-refresh ends whether
        // loading succeeds or fails.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<TourCheckInDetails> data) {
        // A null list is treated as empty and clears the rows.
        mItems.clear();
        if (data != null) {
            mItems.addAll(data);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Without a day there is nothing to query, so the missing-day message is shown as the
        // error.
        if (mDay == null) {
            showError(new Exception(getString(R.string.check_in_list_no_day)), pullToRefresh);
            return;
        }
        presenter.loaddata(pullToRefresh, mDay);
    }

    /**
     * Shows the check-in with its place on the check-in's own screen.
     */
    @Override
    public void locationMarker(boolean isStation, TourCheckInDetails data) {
        try {
            // The clone gets the converted coordinates so the row's own item keeps its original
            // values. A CloneNotSupportedException from data.clone() is shown as an error instead
            // of opening the screen.
            TourCheckInDetails clone = data.clone();
            LatLng latLng = CoordTransform.wgs84tobd09(data.latitude, data.logitude);
            clone.latitude = latLng.latitude;
            clone.logitude = latLng.longitude;
            Intent intent = new Intent(getContext(), CheckInDetailActivity.class);
            // CheckInDetailActivity reads the check-in from this extra key.
            intent.putExtra("CHECK_IN_INFO", clone);
            startActivity(intent);
        } catch (CloneNotSupportedException e) {
            showError(e, false);
        }
    }

    private class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.Holder> {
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
            final TourCheckInDetails item = mItems.get(position);
            // Title is user name, type label and time, separated by two spaces, with the address
            // on the second line.
            holder.title.setText(item.user_name + "  " + item.getTypeValue(getContext()) + "  " + item.getCheckInTime());
            holder.detail.setText(item.address);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A station value above 0 is passed as isStation.
                    locationMarker(item.station > 0, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
