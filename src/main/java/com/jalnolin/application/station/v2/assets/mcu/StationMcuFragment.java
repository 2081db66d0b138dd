/*
 * Shows a station's controller tree in a loading, content and error screen, and opens a detail
 * activity when a node is tapped. In onCreateView, the host activity decides which Dagger
 * component builds the presenter and whether customer mode is on. createPresenter reads that
 * component later, so this choice must be made first. The presenter answers each load with
 * setData, then addHeadStation, then showContent.
 */
package com.jalnolin.application.station.v2.assets.mcu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.widget.treeview.TreeNodeData;
import com.jalnolin.common.widget.treeview.TreeView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

public class StationMcuFragment extends MvpLceFragment<TreeView, List<Container>, StationMcuView, StationMcuPresenter>
        implements StationMcuView {

    StationMcuComponent mStationMcuComponent;
    /**
     * True under MainActivity. It makes loadData use the presenter's customer path, which reads
     * its station from the main container.
     */
    boolean isCustomer = false;
    public static final String STATION_ID = "station_id";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Under MainActivity the parent fragment must be a StationAssetsFragment for the cast
        // below to hold.
        if (getActivity() instanceof StationActivityV2) {
            isCustomer = false;
            mStationMcuComponent = ((StationActivityV2) getActivity()).stationComponent().stationMcuComponent();
        } else if (getActivity() instanceof MainActivity) {
            isCustomer = true;
            mStationMcuComponent = ((StationAssetsFragment) getParentFragment()).getComponent().stationMcuComponent();
        }
        return inflater.inflate(R.layout.fragment_station_mcu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run first, because the base class creates the presenter and finds contentView here.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        contentView.setTreeViewItemClickListener(new TreeView.TreeViewItemClickListener() {
            @Override
            public void onTreeItemClick(TreeNodeData itemdate) {
                Intent intent;
                // Type 1 opens DeviceInfoActivity with dev_id and dev_name; every other type opens
                // McuInfoActivity with mcu_info_id and mcu_name. Both carry the presenter's
                // current workspace and station id.
                if (itemdate.type() == 1) {
                    //跳转设备详情
                    intent = new Intent(getContext(), DeviceInfoActivity.class);
                    intent.putExtra("dev_type", itemdate.type());
                    intent.putExtra("dev_id", itemdate.id());
                    intent.putExtra("dev_name", itemdate.name());
                    intent.putExtra("workspace", presenter.getWorkSpace());
                    intent.putExtra("station_id", presenter.getStationId());
                } else {
                    // 跳转电控器详情界面
                    intent = new Intent(getContext(), McuInfoActivity.class);
                    intent.putExtra("dev_type", itemdate.type());
                    intent.putExtra("mcu_info_id", itemdate.id());
                    intent.putExtra("mcu_name", itemdate.name());
                    intent.putExtra("workspace", presenter.getWorkSpace());
                    intent.putExtra("station_id", presenter.getStationId());
                }
                startActivity(intent);
            }
        });
        // Starts the first load once the presenter exists.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter reports failures as an Exception whose message is 数据获取失败, so that text is
        // what the error view shows.
        return e.getLocalizedMessage();
    }

    @Override
    @NonNull
    public StationMcuPresenter createPresenter() {
        return mStationMcuComponent.presenter();
    }

    @Override
    public void setData(List<Container> data) {
        contentView.setData(data, 2);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not passed on to the presenter.
        if (isCustomer)
            presenter.loadCustomerData();
        else
            presenter.loadData();
    }

    public static Fragment newInstance() {
        return new StationMcuFragment();
    }

    @Override
    public void addHeadStation(Device station) {
        // Fills the empty Device that the presenter passes in with the parent fragment's station
        // id and name and with type 1, so the tree gets a header for the current station.
        StationAssetsFragment stationAssetsFragment =
                (StationAssetsFragment) getParentFragment();
        station.id = stationAssetsFragment.getStationId();
        station.name = stationAssetsFragment.getStationName();
        station.type = 1;
        contentView.addStationHeader(station);
    }
}
