/*
 * Supplies device data from on-device sources instead of a remote service. deviceTreeByStation
 * reads a raw JSON resource through the injected Context and converts it with Gson via parseJson.
 * devMaintLogs and inlineBreaker build their lists in memory and emit them once through
 * Observable.just. None of these three reads the station or device id it is given, so every caller
 * gets the same data.
 */
package com.jalnolin.common.data.device.local;

import android.content.Context;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.data.device.DevicesDataSource;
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
import com.jalnolin.common.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DevicesLocalDataSource implements DevicesDataSource {

    /**
     * Read only in deviceTreeByStation, to open the raw resource.
     */
    private final Context mContext;
    private final Logger mLogger;

    /**
     * Package-private, so instances are built by dependency injection; the companion factory calls
     * it from get().
     */
    @Inject
    DevicesLocalDataSource(Context context, Logger logger) {
        this.mContext = context;
        this.mLogger = logger;
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(int devType, long id) {
        return null;
    }

    @Override
    public Observable<DeviceInfo> deviceInfo(long id) {
        return null;
    }

    @Override
    public Observable<McuInfo> mcuInfo(long id) {
        return null;
    }

    @Override
    public Observable<DeviceInfo> deviceInfoByMeasure(int type, long id) {
        return null;
    }

    /**
     * The id is ignored, so every station gets the same device tree from the bundled resource.
     */
    @Override
    public Observable<List<Device>> deviceTreeByStation(long id) {

        // This runs when the method is called, not on subscribe, so the warning is logged even if
        // nothing ever subscribes.
        mLogger.warn("deviceTreeByStation test");

        // Device tree is loaded from a bundled mock JSON resource
        return Observable.create(new Observable.OnSubscribe<JsonElement>() {

            @Override
            public void call(Subscriber<? super JsonElement> subscriber) {
                // Observable.create defers this read until subscription, so each subscriber reads
                // and parses the resource again on its own thread, since no scheduler is set here.
                JsonElement json = Utils.readJson(mContext, com.jalnolin.application.R.raw.mock_devices);
                subscriber.onNext(json);
                // Exactly one element is emitted before completion, and map turns that one element
                // into the whole device list.
                subscriber.onCompleted();
            }
        }).map(new Func1<JsonElement, List<Device>>() {
            @Override
            public List<Device> call(JsonElement jsonElement) {
                return parseJson(jsonElement);
            }
        });
    }

    @Override
    public Observable<List<Device>> circuitTreeByStation(long id) {
        return null;
    }

    @Override
    public Observable<List<DeviceProperty>> deviceProperties(long id) {
        return null;
    }

    @Override
    public Observable<List<Container>> mcuTreeByStation(long id) {
        return null;
    }

    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfDevice(int measType, long id) {
        return null;
    }

    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfDevice(int measType, long id) {
        return null;
    }

    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfDevice(int measType, long id) {
        return null;
    }

    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfMcu(long id) {
        return null;
    }

    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfMcu(long id) {
        return null;
    }

    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfMcu(long id) {
        return null;
    }

    @Override
    public Observable<List<DevHisLogStatsItem>> devHisLogStats(long mObjEleId) {
        return null;
    }

    @Override
    public Observable<List<DevHisLog>> devHisLogs(long mObjEleId, int mSubType) {
        return null;
    }

    @Override
    public Observable<List<DevHisLog>> devHisLogs(long mObjEleId) {
        return null;
    }

    /**
     * All three arguments are ignored; the list is built eagerly at call time, before any
     * subscription, and always has 100 entries whose content is "hello".
     */
    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(int fnId, long mObjEleId, int mMantLogTypeId) {
        List<DevMaintLog> results = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            DevMaintLog devMaintLog = new DevMaintLog();
            devMaintLog.content="hello";
            results.add(devMaintLog);
        }
        return Observable.just(results);
    }

    /**
     * Subscribers get a single emission of an empty list rather than a stream with no items, so
     * list-based UI code still receives an onNext.
     */
    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(int fnId, long mObjEleId) {
        List<DevMaintLog> results = new ArrayList<>();
        return Observable.just(results);
    }

    @Override
    public Observable<Boolean> addDevMaintLog(DevMaintLog mDevMainLog) {
        return null;
    }

    @Override
    public Observable<DasaccFullName> dasFullNameLine(long id) {
        return null;
    }

    @Override
    public Observable<DasaccFullName> dasFullNameBar(long id) {
        return null;
    }

    @Override
    public Observable<DevStatReport> devStatReport(long id) {
        return null;
    }

    @Override
    public Observable<DasfInfo> unitNameByDasfInfoId(long id) {
        return null;
    }

    @Override
    public Observable<List<Circuit>> dev_station(long id) {
        return null;
    }

    @Override
    public Observable<List<DefectDevice>> dev_info_by_circuit(long id) {
        return null;
    }

    @Override
    public Observable<DeviceDetail> qrcode_info(long objId, long type) {
        return null;
    }

    @Override
    public Observable<List<DefectCommBean>> getDevListByType(int devType, long scName) {
        return null;
    }

    @Override
    public Observable<List<DasfInfo>> circuitListByStation(long id, int measId) {
        return null;
    }

    /**
     * The id is ignored; two breakers with ids 1 and 2 and fixed display names are always returned
     * in that order.
     */
    @Override
    public Observable<List<Breaker>> inlineBreaker(long id) {




        List<Breaker> breakers = new ArrayList<>();
        Breaker one = new Breaker();
        one.id=1L;
        one.pname="进线一";
        breakers.add(one);
        Breaker two = new Breaker();
        two.id=2L;
        two.pname="进线二";
        breakers.add(two);

        return Observable.just(breakers);
    }

    @Override
    public Observable<JsonObject> readObject(int fnId, int obj_id) {
        return null;
    }

    /**
     * Package-private so it can be called directly in tests; it assumes the JSON root is an array
     * of device objects.
     */
    List<Device> parseJson(JsonElement jsonElement) {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<Device>, which erasure
        // would otherwise lose, so Gson builds Device instances rather than maps; a JSON null
        // input yields null, and a non-array root makes Gson throw.
        return gson.fromJson(jsonElement, new TypeToken<List<Device>>() {
        }.getType());
    }

}
