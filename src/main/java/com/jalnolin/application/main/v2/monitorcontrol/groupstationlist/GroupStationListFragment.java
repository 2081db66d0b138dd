/*
 * Shows the user's stations in expandable sections: one group per company, headed by its name and
 * station count, with a station row per child. Tapping a row or a search result opens the station
 * screen. This is a Mosby load-content-error fragment. onViewCreated connects pull-to-refresh to
 * the presenter and starts the first load. Results arrive through setData, and showContent or
 * showError stop the refresh spinner. mGroups is the one list the adapter reads, so setData
 * refills it in place and then notifies the adapter. The presenter comes from the parent
 * MonitorControlFragment's component.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.monitorcontrol.StationSearchHandler;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of the user grouped by company (monitor tab); pull to read them again, a station
 * opens its screen.
 */
public class GroupStationListFragment extends MvpLceFragment<SwipeRefreshLayout, List<GroupStationBean>, GroupStationListView, GroupStationListPresenter>
        implements GroupStationListView, StationSearchHandler {

    public static final String TAG = "group_station_list";
    /**
     * The adapter's backing list. It stays the same instance and is refilled by setData, because
     * GroupAdapter reads it on every call.
     */
    private final List<GroupStationBean> mGroups = new ArrayList<>();
    private GroupAdapter mAdapter;
    private ExpandableListView mListView;

    public static GroupStationListFragment newInstance() {
        return new GroupStationListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_station_list, container, false);
    }

    @Override
    public GroupStationListPresenter createPresenter() {
        // The parent must be a MonitorControlFragment. Any other parent makes the cast throw
        // ClassCastException, and no parent gives a NullPointerException on getComponent.
        return ((MonitorControlFragment) getParentFragment()).getComponent().groupStationListComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter itself is the pull-to-refresh listener. contentView is the
        // SwipeRefreshLayout set up by super.onViewCreated, so this must come after that call.
        contentView.setOnRefreshListener(presenter);
        mListView = (ExpandableListView) view.findViewById(R.id.group_station_list);
        mAdapter = new GroupAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openStation(mAdapter.getChild(groupPosition, childPosition));
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Starts the first load as a non-pull load; the flag goes to the presenter unchanged.
        loadData(false);
    }

    /**
     * Passes the station's id, name and workspace as extras under StationActivityV2's key
     * constants.
     */
    private void openStation(Station station) {
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra(StationActivityV2.STATION_ID, station.id);
        intent.putExtra(StationActivityV2.STATION_NAME, station.name);
        intent.putExtra(StationActivityV2.WORKSPACE, station.workspace);
        startActivity(intent);
    }

    @Override
    public void onSearchStationResult(Station station) {
        openStation(station);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the spinner whether or not this load came from a pull. showError does the same, so
        // a failed refresh also ends it.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<GroupStationBean> data) {
        // Null data empties the list instead of failing.
        mGroups.clear();
        if (data != null) {
            mGroups.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        if (!mGroups.isEmpty()) {
            // Expands the first company after every update. This is skipped when the list is
            // empty, since group 0 does not exist then.
            mListView.expandGroup(0);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    private class GroupAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<Station> stations = mGroups.get(groupPosition).stations;
            // A group whose stations list is null counts as having zero children.
            return stations == null ? 0 : stations.size();
        }

        @Override
        public GroupStationBean getGroup(int groupPosition) {
            return mGroups.get(groupPosition);
        }

        @Override
        public Station getChild(int groupPosition, int childPosition) {
            return mGroups.get(groupPosition).stations.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are company ids and child ids are station ids. hasStableIds returning true
            // relies on these being unique and unchanged across refreshes.
            return mGroups.get(groupPosition).companyId;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return getChild(groupPosition, childPosition).id;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_station_company, parent, false);
            }
            GroupStationBean group = getGroup(groupPosition);
            ((TextView) convertView.findViewById(R.id.tv_company_name)).setText(
                    getString(R.string.group_station_company, group.companyName, getChildrenCount(groupPosition)));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_v2, parent, false);
            }
            Station station = getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.tv_station_name)).setText(station.name);
            ((TextView) convertView.findViewById(R.id.tv_station_address)).setText(station.addr == null ? "" : station.addr);
            // The status label in the shared row layout is always hidden in this grouped view.
            convertView.findViewById(R.id.tv_station_status).setVisibility(View.GONE);
            // Rows are recycled through convertView, so each bind hands the presenter the same
            // ImageView with the current station's image URL.
            presenter.loadImageInto(getContext(), station.imgurl, (ImageView) convertView.findViewById(R.id.iv_station));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
