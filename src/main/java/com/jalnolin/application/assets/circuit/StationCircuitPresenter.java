/*
 * Fetches a station's circuit and device tree on the IO scheduler and pushes it to the attached
 * LCE view on the main thread. It then asks the view to add a station header and show its content.
 * The last loaded tree and station id are kept, so getDevicesInCircuit can later search the tree
 * depth-first and return a circuit's direct device children. Voltage codes are translated through
 * the data dictionary repository.
 */
package com.jalnolin.application.assets.circuit;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.ParcelableDevice;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationCircuitPresenter extends MvpBasePresenter<StationCircuitView> {

  private final DevicesRepository mDevicesRepository;
  private final DataDictRepository mDataDictRepository;

  /**
   * Set at the start of each loadData call, before the request completes.
   */
  private long mStationId;
  /**
   * Replaced on each emission; it stays null until the first load and is also null if the
   * repository emits null.
   */
  private List<Device> mDeviceTree;

  private Logger mLogger = Logger.getLogger(getClass());

  /**
   * Type value that marks circuit nodes; every other type is treated as a device.
   */
  private static final int DEV_TYPE_CIRCUIT = 20;

  @Inject
  public StationCircuitPresenter(DevicesRepository devicesRepository,
    DataDictRepository dataDictRepository) {
    mDevicesRepository = devicesRepository;
    mDataDictRepository = dataDictRepository;
  }

  @Override
  public void attachView(StationCircuitView view) {
    super.attachView(view);
  }

  public void loadData(long stationId) {
    if (getView() != null && isViewAttached()) {
      // Shows the full loading state, not the pull-to-refresh one, because pullToRefresh is false.
      getView().showLoading(false);
    }
    mStationId = stationId;
    mDevicesRepository.circuitTreeByStation(mStationId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleSubscriber<List<Device>>(mLogger) {
        @Override
        public void onNext(List<Device> list) {
          mDeviceTree = list;
          if (getView() != null && isViewAttached()) {
            // A null list is replaced with an empty one before it reaches the view.
            getView().setData(list == null ? new ArrayList<Device>() : list);
            // An empty Device that the view fills in as the station header.
            Device station = new Device();
            getView().addHeadStation(station);
            getView().showContent();
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          if (getView() != null && isViewAttached()) {
            // The view always gets this fixed message, whatever the cause of the throwable.
            getView().showError(new Exception("数据获取失败"), false);
          }
        }
      });
  }

  /**
   * Flattens the tree depth-first into rows, recording each row's nesting level. Recursion only
   * follows circuit nodes, so a non-circuit node is skipped together with its whole subtree. For
   * example, circuit A at level 0 with circuit child B yields rows A at level 0 and B at level 1.
   */
  private void treeToList(List<StationCircuitViewItemData> adapterData, List<Device> children, int level) {
    if (adapterData == null || children == null) {
      return;
    }
    for (Device dev : children) {
      if (DEV_TYPE_CIRCUIT != dev.type) continue;
      StationCircuitViewItemData itemData = new StationCircuitViewItemData();
      itemData.mId = dev.id;
      itemData.mType = dev.type;
      itemData.mName = dev.name;
      itemData.mLevel = level;
      itemData.mVoltCode = dev.volt_code;
      adapterData.add(itemData);
      if (dev.data != null) {
        treeToList(adapterData, dev.data, level + 1);
      }
    }
  }

  public ArrayList<ParcelableDevice> getDevicesInCircuit(long circuitId) {
    ArrayList<ParcelableDevice> devices = new ArrayList<>();
    // mDeviceTree holds the last loaded tree; before a load the result stays empty.
    Device circuit = findCircuit(mDeviceTree, circuitId);
    if (circuit != null) {
      for (Device device : circuit.data) {
        // Returns only direct children that are not circuits; nested circuits and everything under
        // them are left out.
        if (DEV_TYPE_CIRCUIT != device.type) {
          ParcelableDevice d = new ParcelableDevice();
          d.type = device.type;
          d.id = device.id;
          d.name = device.name;
          devices.add(d);
        }
      }
    }
    return devices;
  }

  /**
   * Depth-first search: each node is checked, then its subtree, before moving to the next sibling,
   * and the first match wins. It matches any node with that id, not only circuits, and returns
   * null when nothing matches or the list is null.
   */
  private Device findCircuit(List<Device> devices, long id) {
    if (devices != null) {
      for (Device dev : devices) {
        if (dev.id == id) {
          return dev;
        } else if (dev.data != null) {
          dev = findCircuit(dev.data, id);
          if (dev != null) {
            return dev;
          }
        }
      }
    }
    return null;
  }

  public String translateVoltageLevel(long voltCode) {
    // Looks up the display text for the code in the voltage level table.
    return mDataDictRepository.displayValue("tb_voltage_level_def", voltCode);
  }

  public long getStationID() {
    return mStationId;
  }
}
