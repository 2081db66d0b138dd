/*
 * Loads a station's circuit tree from the device repository on a new thread, keeps the result and
 * pushes it to the attached view together with a station header. Station id and workspace come
 * from injection, or in customer mode from the main container's current station. In that mode the
 * presenter also registers as a station change listener, so each change reloads the tree. The kept
 * tree serves lookups of a circuit's non-circuit children.
 */
package com.jalnolin.application.station.v2.assets.circuit;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainStationChangeListener;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.Workspace;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.ParcelableDevice;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationCircuitPresenter extends MvpBasePresenter<StationCircuitView> implements MainStationChangeListener {
    /**
     * Not final because loadCustomerData overwrites both values with the main container's station.
     */
    private long mStationId = 0;
    private int mWorkspace = 0;
    private Logger mLogger = Logger.getLogger(getClass());
    private final DevicesRepository mDevicesRepository;
    private final DataDictRepository mDataDictRepository;
    private final MainContainer mMainContainer;

    /**
     * Device type value that the tree walks treat as a circuit node.
     */
    private static final int DEV_TYPE_CIRCUIT = 20;

    /**
     * The last loaded tree; before a load getDevicesInCircuit finds nothing.
     */
    private List<Device> mDeviceTree;

    @Inject
    public StationCircuitPresenter(@StationId long stationId,
                                   DevicesRepository devicesRepository,
                                   DataDictRepository dataDictRepository,
                                   @Workspace int workspace, MainContainer mainContainer) {
        mStationId = stationId;
        mDevicesRepository = devicesRepository;
        mDataDictRepository = dataDictRepository;
        mWorkspace = workspace;
        this.mMainContainer = mainContainer;
    }

    /**
     * Results are observed on the Android main thread, so the view calls in the subscriber run
     * there.
     */
    public void loadData() {
        if (getView() != null)
            getView().showLoading(false);
       mDevicesRepository
                .circuitTreeByStation(mStationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Device>>(mLogger) {
                    @Override
                    public void onNext(List<Device> list) {
                        // The tree is stored before the view check, so lookups still work after a
                        // load that finished while the view was detached.
                        mDeviceTree = list;
                        if (getView() != null && isViewAttached()) {
                            // A null repository result is shown as an empty list.
                            getView().setData(list == null ? new ArrayList<Device>() : list);
                            // The view fills this empty Device with the station's id, name and
                            // type.
                            Device station = new Device();
                            getView().addHeadStation(station);
                            getView().showContent();
                        }
                    }

                    // SimpleSubscriber handles the throwable with the logger first; the view then
                    // gets a fixed message rather than the cause's text.
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }

    /**
     * Flattens the tree depth first, keeping only circuit nodes and recursing only into circuit
     * nodes. For example, circuit A holding circuit B and device D gives A at the given level and
     * B at level + 1; D is skipped, and so is anything under a non-circuit node.
     */
    private void treeToList(List<StationCircuitViewItemData> items, List<Device> tree, int level) {
        if (items == null) return;
        if (tree == null) return;
        for (Device dev : tree) {
            if (DEV_TYPE_CIRCUIT == dev.type) {
                StationCircuitViewItemData item = new StationCircuitViewItemData();
                item.mId = dev.id;
                item.mType = dev.type;
                item.mName = dev.name;
                item.mLevel = level;
                item.mVoltCode = dev.volt_code;
                items.add(item);
                if (dev.data != null)
                    treeToList(items, dev.data, level + 1);
            }

        }
    }

    /**
     * Copies the matched node's direct children, excluding circuit-type ones, into
     * ParcelableDevice objects. It returns an empty list when no tree is loaded or the id matches
     * nothing.
     */
    public ArrayList<ParcelableDevice> getDevicesInCircuit(long circuitId) {
        ArrayList<ParcelableDevice> ret = new ArrayList<ParcelableDevice>();
        Device circuit = findCircuit(mDeviceTree, circuitId);
        if (circuit != null) {
            for (Device device : circuit.data) {
                if (DEV_TYPE_CIRCUIT == device.type) continue;
                ParcelableDevice pdev = new ParcelableDevice();
                pdev.type = device.type;
                pdev.id = device.id;
                pdev.name = device.name;
                ret.add(pdev);
            }
        }
        return ret;
    }

    /**
     * Pre-order search returning the first node with this id at any depth, whatever its type.
     */
    private Device findCircuit(List<Device> tree, long circuitId) {
        if (tree == null) return null;
        for (Device dev : tree) {
            if (dev.id == circuitId) return dev;
            if (dev.data != null) {
                Device ret = findCircuit(dev.data, circuitId);
                if (ret != null) return ret;
            }
        }
        return null;
    }

    /**
     * Looks up the display text for a voltage code in the data dictionary's voltage level table.
     */
    public String translateVoltageLevel(long voltCode) {
        return mDataDictRepository.displayValue("tb_voltage_level_def", voltCode);
    }

    public long getStationID() {
        return mStationId;
    }

    public int getWorkspace() {
        return mWorkspace;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public StationCircuitPresenter setStationId(long stationId) {
        this.mStationId = stationId;
        return this;
    }

    public StationCircuitPresenter setWorkSpace(int workspace) {
        this.mWorkspace = workspace;
        return this;
    }

    /**
     * Does nothing when the container has no station. Otherwise it copies the station's id and
     * workspace, registers this presenter as a listener and reloads.
     */
    public void loadCustomerData() {
        if (mMainContainer.getStation() != null) {
            setStationId(mMainContainer.getStation().id);
            setWorkSpace(mMainContainer.getStation().workspace);
            mMainContainer.addOnMainStationChangeListener(this);
            loadData();
        }
    }

    @Override
    public void onStationChangeListener(Station station) {
        loadCustomerData();
    }
}
