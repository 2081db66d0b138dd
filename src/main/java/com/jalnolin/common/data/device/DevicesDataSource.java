/*
 * Defines the Rx-based contract for device, measurement-unit and maintenance-log lookups that
 * DevicesRepository implements and that the module's local and remote sources are bound to. Every
 * method returns an Observable, so results and failures reach callers through that Observable
 * rather than as direct return values or thrown exceptions.
 */
package com.jalnolin.common.data.device;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.model.Breaker;
import com.jalnolin.common.model.Circuit;
import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.DasAccInfo;
import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.DasfInfo;
import com.jalnolin.common.model.DasiInfo;
import com.jalnolin.common.model.DefectDevice;
import com.jalnolin.common.model.DevHisLog;
import com.jalnolin.common.model.DevHisLogStatsItem;
import com.jalnolin.common.model.DevMaintLog;
import com.jalnolin.common.model.DevStatReport;
import com.jalnolin.common.model.Device;
import com.jalnolin.common.model.DeviceDetail;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.DeviceProperty;
import com.jalnolin.common.model.McuInfo;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface DevicesDataSource {
    Observable<DeviceInfo> deviceInfo(int devType, long devId);

    Observable<DeviceInfo> deviceInfo(long devId);

    Observable<McuInfo> mcuInfo(long mcuId);

    Observable<DeviceInfo> deviceInfoByMeasure(int measType, long measId);

    Observable<List<Device>> deviceTreeByStation(long station);

    Observable<List<Device>> circuitTreeByStation(long station);

    Observable<List<Circuit>> dev_station(long station);

    Observable<List<DefectDevice>> dev_info_by_circuit(long circuit);

    Observable<List<DasfInfo>> circuitListByStation(long station, int devType);

    Observable<List<Breaker>> inlineBreaker(long station);

    Observable<List<DeviceProperty>> deviceProperties(long devId);

    Observable<List<Container>> mcuTreeByStation(long station);

    Observable<List<DasfInfo>> dasfInfoListOfDevice(int devType, long devId);

    Observable<List<DasiInfo>> dasiInfoListOfDevice(int devType, long devId);

    Observable<List<DasAccInfo>> dasAccInfoListOfDevice(int devType, long devId);

    Observable<List<DasfInfo>> dasfInfoListOfMcu(long mcuInfoId);

    Observable<List<DasiInfo>> dasiInfoListOfMcu(long mcuInfoId);

    Observable<List<DasAccInfo>> dasAccInfoListOfMcu(long mcuInfoId);

    Observable<List<DevHisLogStatsItem>> devHisLogStats(long dasfInfoId);

    /**
     * Overloaded with and without a week argument; DevicesRepository passes each overload straight
     * to the remote source.
     */
    Observable<List<DevHisLog>> devHisLogs(long dasfInfoId, int week);

    Observable<List<DevHisLog>> devHisLogs(long dasfInfoId);

    /**
     * Overloaded with and without status; in DevicesRepository these are the only calls that fall
     * back to the local source when the remote one emits null.
     */
    Observable<List<DevMaintLog>> devMaintLogs(int devType, long dasfInfoId, int status);

    Observable<List<DevMaintLog>> devMaintLogs(int devType, long dasfInfoId);

    /**
     * Emits a Boolean outcome instead of the stored log.
     */
    Observable<Boolean> addDevMaintLog(DevMaintLog mDevMainLog);

    /**
     * DevicesRepository implements these two with a parameter named dasfInfoId and forwards it
     * unchanged.
     */
    Observable<DasaccFullName> dasFullNameLine(long devId);

    Observable<DasaccFullName> dasFullNameBar(long devId);

    /**
     * DevicesRepository names this parameter station; the value is forwarded unchanged.
     */
    Observable<DevStatReport> devStatReport(long dasfInfoId);

    Observable<DasfInfo> unitNameByDasfInfoId(long dasfInfoId);

    Observable<DeviceDetail> qrcode_info(long obj_id, long obj_type);

    Observable<List<DefectCommBean>> getDevListByType(int stationType, long mstationID);

    /**
     * DevicesRepository names these parameters objType and objId and forwards them in the same
     * order, returning the raw Gson JsonObject without mapping it to a model.
     */
    Observable<JsonObject> readObject(int mendHisLogStatProperty, int dasfInfoId);
}
