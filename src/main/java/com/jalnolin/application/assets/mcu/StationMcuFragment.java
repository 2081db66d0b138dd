/*
 * Shows one station's MCU tree in a TreeView, using Mosby's loading, content and error states, and
 * opens a detail screen when an item is clicked. The station id in mStationId can come from three
 * places: the stored default read in onViewCreated, Station events on the RxBus, or a parent
 * calling loadData(long). Each of these hands the id to the presenter, which calls back setData
 * and addHeadStation. createPresenter reads mStationMcuComponent, so the component has to be
 * fetched and injected in onCreateView before the presenter is created.
 */
package com.jalnolin.application.assets.mcu;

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
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.application.assets.StationAssetsFragment;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.treeview.TreeView;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;

public class StationMcuFragment extends MvpLceFragment<TreeView, List<Container>, StationMcuView, StationMcuPresenter> implements StationMcuView {

    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Holds the Station event subscription; registerToEventBus replaces it and onDestroy releases
     * it.
     */
    private Subscription mSubscription;

    public static final String STATION_ID = "station_id";

    @Inject
    RxBus mRxBus;

    /**
     * Taken from the host activity; it serves both field injection and createPresenter.
     */
    StationMcuComponent mStationMcuComponent;

    /**
     * -1 means no station yet; only the stored default is checked for a positive id before
     * loading.
     */
    long mStationId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be an AssetsManagerActivity; any other activity throws
        // ClassCastException here.
        mStationMcuComponent = ((AssetsManagerActivity) getActivity()).stationAssetsComponent().stationMcuComponent();
        mStationMcuComponent.inject(this);
        return inflater.inflate(R.layout.fragment_station_mcu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both branches pass the presenter's last requested station id, so details open for the
        // station whose load was started most recently.
        contentView.setTreeViewItemClickListener(item -> {
            Intent intent;
            // type 1 is a device, everything else opens the MCU details
            if (item.type() == 1) {
                intent = new Intent(getContext(), DeviceInfoActivity.class);
                intent.putExtra("dev_type", item.type());
                intent.putExtra("dev_id", item.id());
                intent.putExtra("dev_name", item.name());
                intent.putExtra("station_id", presenter.getStationId());
            } else {
                intent = new Intent(getContext(), McuInfoActivity.class);
                intent.putExtra("dev_type", item.type());
                intent.putExtra("mcu_info_id", item.id());
                intent.putExtra("mcu_name", item.name());
                intent.putExtra("station_id", presenter.getStationId());
            }
            startActivity(intent);
        });
        // The loading state shows until a load finishes; with no stored station it stays on screen
        // until a bus event or loadData(long) arrives.
        showLoading(false);
        // Falls back to -1 when nothing is stored; a stored 0 or negative value skips the first
        // load.
        mStationId = SharePreferenceUtil.getInteger(getContext(), "ASSETS_DEFAULT_STATION_ID", -1).intValue();
        if(mStationId > 0)
            loadData(false);
        // Registering after the first load means a Station event for the same id causes no second
        // request.
        registerToEventBus();
    }

    public void registerToEventBus() {
        // Drops any earlier subscription so calling this twice doesn't deliver each event twice.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = mRxBus.toObservable(Station.class)
                .subscribe(station -> {
                    // Repeated events for the station already shown are ignored; for example,
                    // shown id 5 and an event id 5 do nothing.
                    if (station.id != mStationId) {
                        mStationId = station.id;
                        loadData(false);
                    }
                }, throwable-> {
                            // After an error RxJava ends this subscription, so later Station
                            // events are no longer received.
                            mLogger.error("", throwable);
                        }
                );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling loadData on a destroyed fragment.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter sends its own Exception with a fixed message, so that text is what gets
        // shown.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public StationMcuPresenter createPresenter() {
        return mStationMcuComponent.presenter();
    }

    @Override
    public void setData(List<Container> data) {
        contentView.setData(data, 2);
    }

    /**
     * Lets a caller switch stations; the same id as the current one causes no reload.
     */
    public void loadData(long stationId) {
        if (stationId != mStationId) {
            mStationId = stationId;
            loadData(false);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(mStationId);
    }

    public static Fragment newInstance() {
        return new StationMcuFragment();
    }

    @Override
    public void addHeadStation(Device station) {
        // Requires the parent to be a StationAssetsFragment. It fills the empty Device from the
        // presenter with the parent's station id and name and gives it type 1, so clicking the
        // header opens DeviceInfoActivity.
        StationAssetsFragment fragment = (StationAssetsFragment) getParentFragment();
        station.id = fragment.getStationId();
        station.name = fragment.getStationName();
        station.type = 1;
        contentView.addStationHeader(station);
    }
}
