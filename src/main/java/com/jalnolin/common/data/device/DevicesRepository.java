/*
 * Combines a local and a remote DevicesDataSource behind the same interface so callers depend on
 * one object. Almost every method forwards its arguments to the remote source and returns that
 * Observable as-is. Only the two devMaintLogs overloads chain a step that switches to the local
 * source when the remote one emits a null list. Errors from the remote source are not intercepted
 * anywhere, so they reach subscribers directly, and no method writes remote results into the local
 * source.
 */
package com.jalnolin.common.data.device;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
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

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

@PerApp
public class DevicesRepository implements DevicesDataSource {

    /**
     * Source used by every method; it decides all results except a null maintenance-log list.
     */
    private final DevicesDataSource mDevicesRemoteDataSource;
    /**
     * Consulted only by the devMaintLogs overloads, and only after the remote source has emitted
     * null.
     */
    private final DevicesDataSource mDevicesLocalDataSource;

    /**
     * Local is the first parameter and remote the second; both have the same type, so only the
     * qualifiers and this order keep them apart, and DevicesRepository_Factory relies on the same
     * order.
     */
    @Inject
    public DevicesRepository(@Local DevicesDataSource deviceslocalDataSource
            , @Remote DevicesDataSource devicesRemoteDataSource) {
        mDevicesLocalDataSource = deviceslocalDataSource;
        mDevicesRemoteDataSource = devicesRemoteDataSource;
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(int devType, long devId) {
        // Each delegating method returns the remote Observable itself, so threading, caching and
        // retries depend entirely on the remote implementation.
        return mDevicesRemoteDataSource.deviceInfo(devType, devId);
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(long devId) {
        return mDevicesRemoteDataSource.deviceInfo(devId);
    }

    @Override
    public Observable<McuInfo> mcuInfo(long mcuId) {
        return mDevicesRemoteDataSource.mcuInfo(mcuId);
    }

    @Override
    public Observable<DeviceInfo> deviceInfoByMeasure(int measType, long measId) {
        return mDevicesRemoteDataSource.deviceInfoByMeasure(measType, measId);
    }

    @Override
    public Observable<List<Device>> deviceTreeByStation(long station) {
        return mDevicesRemoteDataSource.deviceTreeByStation(station);
    }

    @Override
    public Observable<List<DeviceProperty>> deviceProperties(long devId) {
        return mDevicesRemoteDataSource.deviceProperties(devId);
    }

    @Override
    public Observable<List<Container>> mcuTreeByStation(long station) {
        return mDevicesRemoteDataSource.mcuTreeByStation(station);
    }

    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfDevice(final int devType, final long devId) {
        return mDevicesRemoteDataSource.dasfInfoListOfDevice(devType, devId);
    }

    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfDevice(int devType, long devId) {
        return mDevicesRemoteDataSource.dasiInfoListOfDevice(devType, devId);
    }

    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfDevice(int devType, long devId) {
        return mDevicesRemoteDataSource.dasAccInfoListOfDevice(devType, devId);
    }

    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfMcu(long mcuInfoId) {
        return mDevicesRemoteDataSource.dasfInfoListOfMcu(mcuInfoId);
    }

    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfMcu(long mcuInfoId) {
        return mDevicesRemoteDataSource.dasiInfoListOfMcu(mcuInfoId);
    }

    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfMcu(long mcuInfoId) {
        return mDevicesRemoteDataSource.dasAccInfoListOfMcu(mcuInfoId);
    }

    @Override
    public Observable<List<DevHisLogStatsItem>> devHisLogStats(long dasfInfoId) {
        return mDevicesRemoteDataSource.devHisLogStats(dasfInfoId);
    }

    @Override
    public Observable<List<DevHisLog>> devHisLogs(long dasfInfoId, int week) {
        return mDevicesRemoteDataSource.devHisLogs(dasfInfoId, week);
    }

    @Override
    public Observable<List<DevHisLog>> devHisLogs(long dasfInfoId) {
        return mDevicesRemoteDataSource.devHisLogs(dasfInfoId);
    }

    /**
     * Parameters are final because the anonymous Func1 below captures them to repeat the same
     * query against the local source.
     */
    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(final int devType, final long dasfInfoId, final int status) {
        return mDevicesRemoteDataSource.devMaintLogs(devType, dasfInfoId, status)
                .flatMap(new Func1<List<DevMaintLog>, Observable<List<DevMaintLog>>>() {
                    @Override
                    public Observable<List<DevMaintLog>> call(List<DevMaintLog> devMaintLogs) {
                        // Only a null list triggers the fallback; an empty list is emitted as-is.
                        // For example, if the remote source emits null for devType 2, id 10,
                        // status 1, the local source is asked for devType 2, id 10, status 1 and
                        // its emission replaces the null; a non-null list of three logs is wrapped
                        // in Observable.just and emitted unchanged. If the remote source errors,
                        // flatMap is never reached and the local source is not consulted.
                        return devMaintLogs == null
                                ? mDevicesLocalDataSource.devMaintLogs(devType, dasfInfoId, status)
                                : Observable.just(devMaintLogs);
                    }
                });
    }

    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(final int devType, final long dasfInfoId) {
        return mDevicesRemoteDataSource.devMaintLogs(devType, dasfInfoId)
                .flatMap(new Func1<List<DevMaintLog>, Observable<List<DevMaintLog>>>() {
                    @Override
                    public Observable<List<DevMaintLog>> call(List<DevMaintLog> devMaintLogs) {
                        // Same null-only fallback as the three-argument overload, without a status
                        // argument.
                        return devMaintLogs == null
                                ? mDevicesLocalDataSource.devMaintLogs(devType, dasfInfoId)
                                : Observable.just(devMaintLogs);
                    }
                });
    }

    @Override
    public Observable<Boolean> addDevMaintLog(DevMaintLog mDevMainLog) {
        // No local fallback here; the Boolean result is whatever the remote source emits.
        return mDevicesRemoteDataSource.addDevMaintLog(mDevMainLog);
    }

    @Override
    public Observable<DasaccFullName> dasFullNameLine(long dasfInfoId) {
        return mDevicesRemoteDataSource.dasFullNameLine(dasfInfoId);
    }

    @Override
    public Observable<DasaccFullName> dasFullNameBar(long dasfInfoId) {
        return mDevicesRemoteDataSource.dasFullNameBar(dasfInfoId);
    }

    /**
     * The parameter named station is passed where the interface declares a dasfInfoId; the value
     * goes through unchanged.
     */
    @Override
    public Observable<DevStatReport> devStatReport(long station) {
        return mDevicesRemoteDataSource.devStatReport(station);
    }

    @Override
    public Observable<DasfInfo> unitNameByDasfInfoId(long dasfInfoId) {
        return mDevicesRemoteDataSource.unitNameByDasfInfoId(dasfInfoId);
    }

    @Override
    public Observable<List<Circuit>> dev_station(long station) {
        return mDevicesRemoteDataSource.dev_station(station);
    }

    @Override
    public Observable<List<DefectDevice>> dev_info_by_circuit(long circuit) {
        return mDevicesRemoteDataSource.dev_info_by_circuit(circuit);
    }

    @Override
    public Observable<DeviceDetail> qrcode_info(long obj_id, long obj_type) {
        return mDevicesRemoteDataSource.qrcode_info(obj_id, obj_type);
    }

    @Override
    public Observable<List<DefectCommBean>> getDevListByType(final int stationType, final long mstationID) {
        return mDevicesRemoteDataSource.getDevListByType(stationType, mstationID);
    }

    @Override
    public Observable<List<DasfInfo>> circuitListByStation(long stationId, int type) {
        // The stationId and type arguments fill the interface's station and devType positions in
        // that order.
        return mDevicesRemoteDataSource.circuitListByStation(stationId, type);
    }

    @Override
    public Observable<List<Breaker>> inlineBreaker(long station) {
        return mDevicesRemoteDataSource.inlineBreaker(station);
    }

    @Override
    public Observable<JsonObject> readObject(int objType, int objId) {
        // Arguments keep their order: objType fills the interface's first int and objId its
        // second.
        return mDevicesRemoteDataSource.readObject(objType,objId);
    }

    @Override
    public Observable<List<Device>> circuitTreeByStation(long station) {
        return mDevicesRemoteDataSource.circuitTreeByStation(station);
    }
}
