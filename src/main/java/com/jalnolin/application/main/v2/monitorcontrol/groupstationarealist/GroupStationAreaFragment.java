/*
 * Shows the area-grouped station tree inside a Mosby loading/content/error fragment. The presenter
 * comes from the parent MonitorControlFragment's component, and the first load starts once the
 * view exists. The presenter then pushes areas and stations back through setData(Map, List) and
 * setStations into the StationTreeView. Tapping a tree item and receiving a search result both
 * open StationActivityV2 with the station's id, name and workspace.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.monitorcontrol.StationSearchHandler;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.stationtreeview.StationTreeView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;
import java.util.Map;

/*监控（v2）列表模式  分组 区域模式的碎片*/
public class GroupStationAreaFragment extends MvpLceFragment<StationTreeView, List<Area>, GroupStationAreaView, GroupStationAreaPresenter> implements GroupStationAreaView, StationSearchHandler {

    public static final String TAG = "group_station_area_list";

    public static GroupStationAreaFragment newInstance() {
        return new GroupStationAreaFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_station_area_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass call looks up contentView and the loading and error views, so it must run
        // before contentView is used below.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        //区域列表的子项点击事件
        contentView.setTreeViewItemClickListener(new StationTreeView.TreeViewItemClickListener() {
            @Override
            public void onTreeItemClick(Station item) {//跳转到电站详情  具体数据在StationActivityV2查看
                Intent intent = new Intent(getContext(), StationActivityV2.class);
                intent.putExtra("substation_info_id", item.id);
                intent.putExtra("name", item.name);
                intent.putExtra("workspace", item.workspace);
                startActivity(intent);
            }
        });
        // Starts the initial load; the false flag is not passed on to the presenter.
        loadData(false);
    }
    @Override
    public void onSearchStationResult(Station station) {
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra("substation_info_id", station.id);
        intent.putExtra("name", station.name);
        intent.putExtra("workspace", station.workspace);
        startActivity(intent);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter reports load failures with a fixed-message Exception, so that message is
        // what appears here.
        return e.getLocalizedMessage();
    }

    @Override
    public GroupStationAreaPresenter createPresenter() {
        // Works only when this fragment is a child of MonitorControlFragment; any other parent
        // makes the cast throw ClassCastException.
        return ((MonitorControlFragment) getParentFragment()).getComponent().groupStationAreaComponent().presenter();
    }


    /**
     * Left empty: data arrives through the Map-and-List overload and setStations instead of this
     * single-list form.
     */
    @Override
    public void setData(List<Area> data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }


    @Override
    public void setStations(List<Station> stations) {
        // Called by the presenter on a StationReloadEvent with the presenter's own station list.
        contentView.setStations(stations);
    }

    @Override
    public void setData(Map<Integer, Area> areas, List<Station> stations) {
        // Receives the presenter's own map and list instances, filled only after both areas and
        // stations have loaded.
        contentView.setData(areas, stations);
    }
}
