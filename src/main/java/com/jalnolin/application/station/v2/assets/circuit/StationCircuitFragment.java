/*
 * Shows a station's circuit tree in a load/content/error fragment and hands loading to the
 * presenter. onCreateView reads the hosting activity to choose the component and mode, because
 * createPresenter later builds the presenter from that component. onViewCreated binds views, wires
 * item taps to open DeviceInfoActivity and starts the first load. The presenter answers through
 * setData, addHeadStation and the inherited show calls.
 */
package com.jalnolin.application.station.v2.assets.circuit;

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
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.widget.treeview.TreeNodeData;
import com.jalnolin.common.widget.treeview.TreeView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

public class StationCircuitFragment extends MvpLceFragment<TreeView, List<Device>, StationCircuitView, StationCircuitPresenter> implements StationCircuitView {
    public static final String STATION_ID = "station_id";
    private StationCircuitComponent mStationCircuitComponent;
    /**
     * Selects between presenter.loadData and presenter.loadCustomerData; starts false and is set
     * in onCreateView.
     */
    boolean isCustomer = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Under StationActivityV2 the component comes from that activity. Under MainActivity it
        // comes from the parent StationAssetsFragment, and data follows the main container's
        // selected station.
        if (getActivity() instanceof StationActivityV2) {
            isCustomer = false;
            mStationCircuitComponent = ((StationActivityV2) getActivity()).stationComponent().stationCircuitComponent();
        } else if (getActivity() instanceof MainActivity) {
            isCustomer = true;
            mStationCircuitComponent = ((StationAssetsFragment) getParentFragment()).getComponent().stationCircuitComponent();
        }
        return inflater.inflate(R.layout.fragment_station_circuit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Passes the tapped node's type, id and name, plus the presenter's current workspace and
        // station id. In customer mode the workspace and station id are whatever loadCustomerData
        // last set.
        contentView.setTreeViewItemClickListener(new TreeView.TreeViewItemClickListener() {
            @Override
            public void onTreeItemClick(TreeNodeData item) {
                Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
                intent.putExtra("dev_type", item.type());
                intent.putExtra("dev_id", item.id());
                intent.putExtra("dev_name", item.name());
                intent.putExtra("workspace", presenter.getWorkspace());
                intent.putExtra("station_id", presenter.getStationID());
                startActivity(intent);
            }
        });
        // The first load runs after ButterKnife binding so that contentView exists when results
        // come back.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter's error path passes an exception with fixed text, so that text is what
        // gets shown.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public StationCircuitPresenter createPresenter() {
        return mStationCircuitComponent.presenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (isCustomer) {
            presenter.loadCustomerData();
        } else {
            presenter.loadData();
        }
    }

    @Override
    public void setData(List<Device> data) {
        // The presenter has already replaced a null result with an empty list.
        contentView.setData(data, 1);
    }

    public static Fragment newInstance() {
        return new StationCircuitFragment();
    }

    @Override
    public void addHeadStation(Device station) {
        // Fills the blank Device sent by the presenter with the parent fragment's station id and
        // name, and with type 1, before adding it to the tree widget as its header.
        StationAssetsFragment farther = ((StationAssetsFragment) getParentFragment());
        station.id = farther.getStationId();
        station.name = farther.getStationName();
        station.type = 1;
        contentView.addStationHeader(station);
    }
}
