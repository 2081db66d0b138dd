/*
 * Lists the stations of a route, numbered from 1, under a header row. The stations come from the
 * "STATION_ROUTE" argument in onViewCreated and can later be replaced through refresh.
 */
package com.jalnolin.application.inspections.routestationlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RouteStationListFragment extends Fragment {

    public static final String INSPECTION_ROUTE_DETAILS = "inspection_route_details";
    private FullListView listView;
    private CommonAdapter<InspectionStationExtend> mAdapter;

    /**
     * The adapter is built over this one list instance, so onViewCreated and refresh clear and
     * refill it in place instead of assigning a new list.
     */
    private List<InspectionStationExtend> list = new ArrayList<>();
    private List<InspectionStationExtend> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspections_route_station_list_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (FullListView) view.findViewById(R.id.list_station);
        data = getArguments().getParcelableArrayList("STATION_ROUTE");
        // A missing argument gives an empty list instead of a null one.
        if (data == null) data = new ArrayList<>();
        list.clear();
        list.addAll(data);
        // The header is inflated with no parent and added before setAdapter is called.
        View headerView = View.inflate(getContext(), R.layout.inspections_route_station_list_header, null);
        listView.addHeaderView(headerView);
        listView.setAdapter(mAdapter = new CommonAdapter<InspectionStationExtend>(getContext(), R.layout.inspections_route_station_list_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, InspectionStationExtend item, int position) {
                // Position is zero-based, so the first station shows "1、" and the second "2、".
                viewHolder.setText(R.id.tv_number, (position + 1) + "、");
                viewHolder.setText(R.id.tv_station, item.name);
            }
        });
    }

    /**
     * Must run after onViewCreated, which assigns mAdapter; a null list leaves the current rows
     * unchanged.
     */
    public void refresh(List<InspectionStationExtend> data) {
        if (data == null) return;
        list.clear();
        list.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

}
