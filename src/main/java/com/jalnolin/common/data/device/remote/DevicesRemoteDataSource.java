/*
 * Fetches device, MCU, measurement channel, log and station data from an HTTP backend and exposes
 * each result as an RxJava Observable through the DevicesDataSource interface. The constructor has
 * Retrofit build one DeviceService proxy, and each public method either calls one of its endpoints
 * and maps the CommonResponse envelope to its payload, or builds a result locally without a
 * request. Most endpoints hit the "device" resource and are told apart only by the "act" query
 * value. Methods unwrap failures differently: some emit null, some a new empty list, some the
 * payload whatever the success flag says.
 */
package com.jalnolin.common.data.device.remote;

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
import com.jalnolin.common.service.CommonResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class DevicesRemoteDataSource implements DevicesDataSource {
    /**
     * Built once in the constructor and shared by every method; calls on it return Observables and
     * keep no per-request state here.
     */
    private final DeviceService mDeviceService;

    /**
     * The injected Retrofit supplies the base URL, converter and call adapter. An Rx call adapter
     * must be registered on it, or DeviceService methods that return Observable cannot be created.
     */
    @Inject
    public DevicesRemoteDataSource(Retrofit retrofit) {
        // create returns a proxy that turns each annotated DeviceService call into an HTTP
        // request. Relative paths such as "device" resolve against the Retrofit base URL.
        mDeviceService = retrofit.create(DeviceService.class);
    }

    /**
     * For example, deviceInfo(3, 42) requests device?act=dev_info&type=3&id=42. When success is
     * false the map emits a null item, so subscribers must accept null. The envelope itself is not
     * null-checked, so a null response ends the stream with an error thrown inside map.
     */
    @Override
    public Observable<DeviceInfo> deviceInfo(int type, long id) {
        return mDeviceService
                .dev_info("dev_info", type, id)
                .map(new Func1<CommonResponse<DeviceInfo>, DeviceInfo>() {
                    @Override
                    public DeviceInfo call(CommonResponse<DeviceInfo> response) {
                        return !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Makes no request. It emits a single null item and completes, whatever id is given.
     */
    @Override
    public Observable<DeviceInfo> deviceInfo(long id) {
        return Observable.just(null);
    }

    /**
     * The MCU id goes out as the "id" query parameter. A failed response becomes a null item, as
     * in deviceInfo.
     */
    @Override
    public Observable<McuInfo> mcuInfo(long mcuid) {
        return mDeviceService
                .das_mcu_info("mcu_info", mcuid)
                .map(new Func1<CommonResponse<McuInfo>, McuInfo>() {
                    @Override
                    public McuInfo call(CommonResponse<McuInfo> response) {
                        return !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Looks a device up by measurement instead of by its own id, sending measurementdatatype and
     * measurementid. Failure gives a null item.
     */
    @Override
    public Observable<DeviceInfo> deviceInfoByMeasure(int type, long measureId) {
        return mDeviceService
                .dev_info_by_measure("dev_info_measure", type, measureId)
                .map(new Func1<CommonResponse<DeviceInfo>, DeviceInfo>() {
                    @Override
                    public DeviceInfo call(CommonResponse<DeviceInfo> response) {
                        return !response.success ? null : response.data;
                    }
                });
    }

    /**
     * On failure this emits a fresh empty ArrayList rather than null, so callers can iterate it
     * straight away. A successful response whose data is null still passes null through.
     */
    @Override
    public Observable<List<Device>> deviceTreeByStation(long stationId) {
        return mDeviceService
                .dev_tree_station("dev_tree_station", stationId)
                .map(new Func1<CommonResponse<List<Device>>, List<Device>>() {
                    @Override
                    public List<Device> call(CommonResponse<List<Device>> response) {
                        return !response.success ? new ArrayList<Device>() : response.data;
                    }
                });
    }

    /**
     * Unlike deviceTreeByStation, this checks for a null envelope but emits null rather than an
     * empty list when the envelope is null or unsuccessful, so callers must null-check the list.
     */
    @Override
    public Observable<List<Container>> mcuTreeByStation(long stationId) {
        return mDeviceService
                .mcu_tree_station("mcu_tree_station", stationId)
                .map(new Func1<CommonResponse<List<Container>>, List<Container>>() {
                    @Override
                    public List<Container> call(CommonResponse<List<Container>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Same fallback as deviceTreeByStation: an unsuccessful response yields a new empty mutable
     * list.
     */
    @Override
    public Observable<List<DeviceProperty>> deviceProperties(long id) {
        return mDeviceService
                .dev_properties("dev_properties", id)
                .map(new Func1<CommonResponse<List<DeviceProperty>>, List<DeviceProperty>>() {
                    @Override
                    public List<DeviceProperty> call(CommonResponse<List<DeviceProperty>> response) {
                        return !response.success ? new ArrayList<DeviceProperty>() : response.data;
                    }
                });
    }

    /**
     * The three per-device channel lookups (dasf, dasi, dasacc) all send dev_type and dev_id. Each
     * emits a new empty ArrayList when the envelope is null or unsuccessful, so a failure looks
     * the same as a device with no channels.
     */
    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfDevice(int devtype, long devid) {
        return mDeviceService
                .dasf_list_device("dasf_list_device", devtype, devid)
                .map(new Func1<CommonResponse<List<DasfInfo>>, List<DasfInfo>>() {
                    @Override
                    public List<DasfInfo> call(CommonResponse<List<DasfInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasfInfo>() : response.data;
                    }
                });
    }

    /**
     * Same query and fallback as dasfInfoListOfDevice, with act set to dasi_list_device.
     */
    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfDevice(int devtype, long devid) {
        return mDeviceService
                .dasi_list_device("dasi_list_device", devtype, devid)
                .map(new Func1<CommonResponse<List<DasiInfo>>, List<DasiInfo>>() {
                    @Override
                    public List<DasiInfo> call(CommonResponse<List<DasiInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasiInfo>() : response.data;
                    }
                });
    }

    /**
     * Same query and fallback again, with act set to dasacc_list_device.
     */
    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfDevice(int devtype, long devid) {
        return mDeviceService
                .dasacc_list_device("dasacc_list_device", devtype, devid)
                .map(new Func1<CommonResponse<List<DasAccInfo>>, List<DasAccInfo>>() {
                    @Override
                    public List<DasAccInfo> call(CommonResponse<List<DasAccInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasAccInfo>() : response.data;
                    }
                });
    }

    /**
     * The per-MCU variants send only mcu_info_id. Like the per-device ones, they turn a null or
     * failed envelope into a new empty list.
     */
    @Override
    public Observable<List<DasfInfo>> dasfInfoListOfMcu(long mcuid) {
        return mDeviceService
                .dasf_list_mcu("dasf_list_mcu", mcuid)
                .map(new Func1<CommonResponse<List<DasfInfo>>, List<DasfInfo>>() {
                    @Override
                    public List<DasfInfo> call(CommonResponse<List<DasfInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasfInfo>() : response.data;
                    }
                });
    }

    @Override
    public Observable<List<DasiInfo>> dasiInfoListOfMcu(long mcuid) {
        return mDeviceService
                .dasi_list_mcu("dasi_list_mcu", mcuid)
                .map(new Func1<CommonResponse<List<DasiInfo>>, List<DasiInfo>>() {
                    @Override
                    public List<DasiInfo> call(CommonResponse<List<DasiInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasiInfo>() : response.data;
                    }
                });
    }

    @Override
    public Observable<List<DasAccInfo>> dasAccInfoListOfMcu(long mcuid) {
        return mDeviceService
                .dasacc_list_mcu("dasacc_list_mcu", mcuid)
                .map(new Func1<CommonResponse<List<DasAccInfo>>, List<DasAccInfo>>() {
                    @Override
                    public List<DasAccInfo> call(CommonResponse<List<DasAccInfo>> response) {
                        return response == null || !response.success ? new ArrayList<DasAccInfo>() : response.data;
                    }
                });
    }

    /**
     * A null or failed response yields an empty list, so callers cannot tell "no stats" from a
     * request the server rejected.
     */
    @Override
    public Observable<List<DevHisLogStatsItem>> devHisLogStats(long devid) {
        return mDeviceService
                .dev_log_stats("dev_log_stats", devid)
                .map(new Func1<CommonResponse<List<DevHisLogStatsItem>>, List<DevHisLogStatsItem>>() {
                    @Override
                    public List<DevHisLogStatsItem> call
                            (CommonResponse<List<DevHisLogStatsItem>> response) {
                        return response == null || !response.success ? new ArrayList<DevHisLogStatsItem>() : response.data;
                    }
                });
    }

    /**
     * Forwards type through the three-argument dev_logs overload, so the request carries a "type"
     * query parameter. The two-argument overload below omits that parameter entirely.
     */
    @Override
    public Observable<List<DevHisLog>> devHisLogs(long devid, int type) {
        return mDeviceService
                .dev_logs("dev_logs", devid, type)
                .map(new Func1<CommonResponse<List<DevHisLog>>, List<DevHisLog>>() {
                    @Override
                    public List<DevHisLog> call(CommonResponse<List<DevHisLog>> response) {
                        return response == null || !response.success ? new ArrayList<DevHisLog>() : response.data;
                    }
                });
    }

    /**
     * Uses the dev_logs overload without "type", so the server receives only act and dev_id.
     */
    @Override
    public Observable<List<DevHisLog>> devHisLogs(long devid) {
        return mDeviceService
                .dev_logs("dev_logs", devid)
                .map(new Func1<CommonResponse<List<DevHisLog>>, List<DevHisLog>>() {
                    @Override
                    public List<DevHisLog> call(CommonResponse<List<DevHisLog>> response) {
                        return response == null || !response.success ? new ArrayList<DevHisLog>() : response.data;
                    }
                });
    }

    /**
     * Makes no request. It emits one null item, and devtype, devid and type are not used.
     */
    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(int devtype, long devid, int type) {
        return Observable.just(null);
    }

    /**
     * Returns data without looking at success or checking the envelope for null. A failed call can
     * therefore emit null, or whatever the server put in data. The act value on the wire is
     * "dev_maint_logs".
     */
    @Override
    public Observable<List<DevMaintLog>> devMaintLogs(int devtype, long devid) {
        return mDeviceService
                .dev_miant_logs("dev_maint_logs", devtype, devid)
                .map(new Func1<CommonResponse<List<DevMaintLog>>, List<DevMaintLog>>() {
                    @Override
                    public List<DevMaintLog> call(CommonResponse<List<DevMaintLog>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Sends a POST whose body is the log, serialized by the converter configured on Retrofit. The
     * emitted Boolean is the server's data field, unchecked against success, and can be null
     * because it is boxed.
     */
    @Override
    public Observable<Boolean> addDevMaintLog(DevMaintLog mDevMainLog) {
        return mDeviceService.add_dev_maint_log("add_dev_maint_log", mDevMainLog)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse.data;
                    }
                });
    }

    /**
     * Sends act=dasf_full_name with the id under dasf_info_id, and passes data through unchecked.
     */
    @Override
    public Observable<DasaccFullName> dasFullNameLine(long dasFInfoId) {
        return mDeviceService.das_full_name_line_linechart("dasf_full_name", dasFInfoId)
                .map(new Func1<CommonResponse<DasaccFullName>, DasaccFullName>() {
                    @Override
                    public DasaccFullName call(CommonResponse<DasaccFullName> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Same response type as dasFullNameLine, but sends act=dasacc_full_name and the id under the
     * plain "id" parameter.
     */
    @Override
    public Observable<DasaccFullName> dasFullNameBar(long dfaccinfoid) {
        return mDeviceService.das_full_name_line_barchart("dasacc_full_name", dfaccinfoid)
                .map(new Func1<CommonResponse<DasaccFullName>, DasaccFullName>() {
                    @Override
                    public DasaccFullName call(CommonResponse<DasaccFullName> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * stid is not used. Each call builds a new DevStatReport, so a subscriber that modifies it
     * does not affect later calls.
     */
    @Override
    public Observable<DevStatReport> devStatReport(long stid) {
        // Fixed values; the server is not queried.
        DevStatReport devStatReport = new DevStatReport();
        devStatReport.switch_on = 1;
        devStatReport.switch_off = 2;
        return Observable.just(devStatReport);
    }

    /**
     * Returns the DasfInfo from data without checking success. The id is sent as dasf_info_id.
     */
    @Override
    public Observable<DasfInfo> unitNameByDasfInfoId(long dfinfoid) {
        return mDeviceService.unit_name_by_dasf_info_id("unit_name_by_dasf_info_id", dfinfoid)
                .map(new Func1<CommonResponse<DasfInfo>, DasfInfo>() {
                    @Override
                    public DasfInfo call(CommonResponse<DasfInfo> dasfInfoCommonResponse) {
                        return dasfInfoCommonResponse.data;
                    }
                });
    }

    /**
     * On a null or failed envelope this emits Collections.emptyList(), which is immutable. Callers
     * that add to the result get UnsupportedOperationException here, unlike with the ArrayList
     * fallbacks used elsewhere.
     */
    @Override
    public Observable<List<Circuit>> dev_station(long stid) {
        return mDeviceService.dev_station("dev_station", stid)
                .map(new Func1<CommonResponse<List<Circuit>>, List<Circuit>>() {
                    @Override
                    public List<Circuit> call(CommonResponse<List<Circuit>> listCommonResponse) {
                        return listCommonResponse == null || !listCommonResponse.success ? Collections.<Circuit>emptyList() : listCommonResponse.data;
                    }
                });
    }

    /**
     * The id goes out as the "circuit" query parameter, and data is passed through without a
     * success check.
     */
    @Override
    public Observable<List<DefectDevice>> dev_info_by_circuit(long id) {
        return mDeviceService.dev_info_by_circuit("dev_info_by_circuit", id)
                .map(new Func1<CommonResponse<List<DefectDevice>>, List<DefectDevice>>() {
                    @Override
                    public List<DefectDevice> call(CommonResponse<List<DefectDevice>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Both id and type are sent as query parameters under act=qrcode_info. type stays a long all
     * the way to the request.
     */
    @Override
    public Observable<DeviceDetail> qrcode_info(long id, long type) {
        return mDeviceService.dev_detail_info("qrcode_info", id, type)
                .map(new Func1<CommonResponse<DeviceDetail>, DeviceDetail>() {
                    @Override
                    public DeviceDetail call(CommonResponse<DeviceDetail> deviceDetailCommonResponse) {
                        return deviceDetailCommonResponse.data;
                    }
                });
    }

    /**
     * line_id is sent under the "station" query parameter, and type under "type". The list is
     * unwrapped without a success check.
     */
    @Override
    public Observable<List<DefectCommBean>> getDevListByType(int type, long line_id) {
        return mDeviceService.getDevListByList("dev_list_by_type", type, line_id)
                .map(new Func1<CommonResponse<List<DefectCommBean>>, List<DefectCommBean>>() {
                    @Override
                    public List<DefectCommBean> call(CommonResponse<List<DefectCommBean>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * devtype goes out as "type" alongside "station". The payload is a DasfInfo list, passed
     * through as is.
     */
    @Override
    public Observable<List<DasfInfo>> circuitListByStation(long stid, int devtype) {
        return mDeviceService.circuit_list("circuit_list", stid, devtype)
                .map(new Func1<CommonResponse<List<DasfInfo>>, List<DasfInfo>>() {
                    @Override
                    public List<DasfInfo> call(CommonResponse<List<DasfInfo>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Asks for the station's breakers with act=inlineBreaker and returns data unchecked.
     */
    @Override
    public Observable<List<Breaker>> inlineBreaker(long stid) {
        return mDeviceService.inlineBreaker("inlineBreaker", stid)
                .map(new Func1<CommonResponse<List<Breaker>>, List<Breaker>>() {
                    @Override
                    public List<Breaker> call(CommonResponse<List<Breaker>> breakerCommonResponse) {
                        return breakerCommonResponse.data;
                    }
                });
    }

    /**
     * Targets the "dataset" resource rather than "device". The payload stays an untyped Gson
     * JsonObject, so the caller must know its structure.
     */
    @Override
    public Observable<JsonObject> readObject(int objtype, int objid) {
        return mDeviceService.readObject("readObject", objtype, objid)
                .map(new Func1<CommonResponse<JsonObject>, JsonObject>() {
                    @Override
                    public JsonObject call(CommonResponse<JsonObject> commonResponse) {
                        return commonResponse.data;
                    }
                });
    }

    /**
     * The only call without an "act" value: it requests v2/device/tree?id=<circuitId> and returns
     * data unchecked.
     */
    @Override
    public Observable<List<Device>> circuitTreeByStation(long circuitId) {
        return mDeviceService.getCircuitTreeList(circuitId)
                .map(new Func1<CommonResponse<List<Device>>, List<Device>>() {
                    @Override
                    public List<Device> call(CommonResponse<List<Device>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    interface DeviceService {
        @GET("device")
        Observable<CommonResponse<DeviceInfo>> dev_info(@Query("act") String act, @Query("type") int type, @Query("id") long id);

        @GET("device")
        Observable<CommonResponse<McuInfo>> das_mcu_info(@Query("act") String act, @Query("id") long id);

        @GET("device")
        Observable<CommonResponse<DeviceInfo>> dev_info_by_measure(@Query("act") String act, @Query("measurementdatatype") int type, @Query("measurementid") long id);

        @GET("device")
        Observable<CommonResponse<List<Device>>> dev_tree_station(@Query("act") String act, @Query("station") long station);

        @GET("device")
        Observable<CommonResponse<List<Container>>> mcu_tree_station(@Query("act") String act, @Query("station") long station);

        @GET("device")
        Observable<CommonResponse<List<DeviceProperty>>> dev_properties(@Query("act") String act, @Query("id") long id);

        @GET("device")
        Observable<CommonResponse<List<DasfInfo>>> dasf_list_device(@Query("act") String act, @Query("dev_type") int devtype, @Query("dev_id") long devid);

        @GET("device")
        Observable<CommonResponse<List<DasiInfo>>> dasi_list_device(@Query("act") String act, @Query("dev_type") int devtype, @Query("dev_id") long devid);

        @GET("device")
        Observable<CommonResponse<List<DasAccInfo>>> dasacc_list_device(@Query("act") String act, @Query("dev_type") int devtype, @Query("dev_id") long devid);

        @GET("device")
        Observable<CommonResponse<List<DasfInfo>>> dasf_list_mcu(@Query("act") String act, @Query("mcu_info_id") long mcuid);

        @GET("device")
        Observable<CommonResponse<List<DasiInfo>>> dasi_list_mcu(@Query("act") String act, @Query("mcu_info_id") long mcuid);

        @GET("device")
        Observable<CommonResponse<List<DasAccInfo>>> dasacc_list_mcu(@Query("act") String act, @Query("mcu_info_id") long mcuid);

        @GET("device")
        Observable<CommonResponse<List<DevHisLogStatsItem>>> dev_log_stats(@Query("act") String act, @Query("dev_id") long devid);

        /**
         * Two dev_logs overloads share a name. Retrofit treats each as its own request template,
         * so which one is called decides whether "type" is sent.
         */
        @GET("device")
        Observable<CommonResponse<List<DevHisLog>>> dev_logs(@Query("act") String act, @Query("dev_id") long devid);

        @GET("device")
        Observable<CommonResponse<List<DevHisLog>>> dev_logs(@Query("act") String act, @Query("dev_id") long devid, @Query("type") int type);

        @GET("device")
        Observable<CommonResponse<List<DevMaintLog>>> dev_miant_logs(@Query("act") String act, @Query("dev_type") int type, @Query("dev_id") long devId);

        /**
         * The only POST. The DevMaintLog argument becomes the request body, and act still travels
         * in the query string.
         */
        @POST("device")
        Observable<CommonResponse<Boolean>> add_dev_maint_log(@Query("act") String act, @Body DevMaintLog devMaintLog);

        @GET("device")
        Observable<CommonResponse<DasaccFullName>> das_full_name_line_linechart(@Query("act") String act, @Query("dasf_info_id") long dasfinfoid);

        /**
         * Takes the id under "id", while the line-chart variant above uses "dasf_info_id".
         */
        @GET("device")
        Observable<CommonResponse<DasaccFullName>> das_full_name_line_barchart(@Query("act") String act, @Query("id") long dasfinfoid);

        @GET("device")
        Observable<CommonResponse<DasfInfo>> unit_name_by_dasf_info_id(@Query("act") String act, @Query("dasf_info_id") long dfinfoid);

        @GET("device")
        Observable<CommonResponse<List<Circuit>>> dev_station(@Query("act") String act, @Query("station") long station);

        @GET("device")
        Observable<CommonResponse<List<DefectDevice>>> dev_info_by_circuit(@Query("act") String act, @Query("circuit") long macr);

        @GET("device")
        Observable<CommonResponse<DeviceDetail>> dev_detail_info(@Query("act") String act, @Query("id") long id, @Query("type") long type);

        /**
         * The line_id argument is bound to the "station" query name.
         */
        @GET("device")
        Observable<CommonResponse<List<DefectCommBean>>> getDevListByList(@Query("act") String act, @Query("type") int type, @Query("station") long line_id);

        @GET("device")
        Observable<CommonResponse<List<DasfInfo>>> circuit_list(@Query("act") String act, @Query("station") long stid, @Query("type") int dev_type);

        @GET("device")
        Observable<CommonResponse<List<Breaker>>> inlineBreaker(@Query("act") String act, @Query("station") long stid);

        /**
         * Uses the "dataset" path with objtype and objid; every other endpoint except the tree
         * call uses "device".
         */
        @GET("dataset")
        Observable<CommonResponse<JsonObject>> readObject(@Query("act") String act, @Query("objtype") int objtype, @Query("objid") int objid);

        /**
         * A versioned path with only an id parameter and no act.
         */
        @GET("v2/device/tree")
        Observable<CommonResponse<List<Device>>> getCircuitTreeList(@Query("id") long circuitId);
    }
}
