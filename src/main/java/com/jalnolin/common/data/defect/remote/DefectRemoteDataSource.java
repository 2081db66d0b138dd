/*
 * Reads and changes defect records and defect statistics over HTTP. Each DefectDataSource call
 * becomes a request on a Retrofit-built DefectService, and the map step unwraps the CommonResponse
 * envelope that comes back. Every endpoint shares the relative path "defect" and picks its
 * operation through the "act" query value, using GET for reads and POST for adds, updates, deletes
 * and audits. Each request method returns an Observable from Retrofit's RxJava adapter, so no
 * request goes out until a caller subscribes. The service proxy, built once in the constructor, is
 * what the request methods share.
 */
package com.jalnolin.common.data.defect.remote;

import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.DefectDesc;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Device_part;
import com.jalnolin.common.service.CommonResponse;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class DefectRemoteDataSource implements DefectDataSource {

    /**
     * A Retrofit proxy over DefectService; each call on it builds an HTTP request from that
     * method's annotations and arguments.
     */
    private final DefectService mDefectService;

    private final Logger mLogger;

    /**
     * The Retrofit passed in needs an RxJava call adapter, because every DefectService method
     * returns an Observable. It also needs a converter that can decode CommonResponse bodies and
     * encode Defect bodies; otherwise calls on the service fail.
     */
    @Inject
    public DefectRemoteDataSource(Retrofit retrofit, Logger logger) {
        this.mDefectService = retrofit.create(DefectService.class);

        mLogger = logger;
    }

    /**
     * Posts the defect under act "add_defect_record" and emits the created record taken from the
     * envelope.
     */
    @Override
    public Observable<DefectJs> addDefect(Defect defect) {
        return mDefectService.add_defect_record("add_defect_record", defect).map(new Func1<CommonResponse<DefectJs>, DefectJs>() {
            @Override
            public DefectJs call(CommonResponse<DefectJs> defectJsCommonResponse) {
                // A null envelope or one with success false emits null instead of an error, so
                // subscribers must check the emitted value.
                if (defectJsCommonResponse != null && defectJsCommonResponse.success) {
                    return defectJsCommonResponse.data;
                }
                return null;
            }
        });
    }

    /**
     * Sends code as a query value alongside the defect body and emits only the envelope's success
     * flag; data is not read.
     */
    @Override
    public Observable<Boolean> updateDefect(Defect defect, int code) {

        return mDefectService.update_defect_record("update_defect_record", code, defect).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                // A null envelope would throw inside map, and RxJava would deliver that to the
                // subscriber as onError rather than as a value.
                return booleanCommonResponse.success;
            }
        });
    }

    /**
     * Passes every filter through as a query value: substation goes out as "station" and degree as
     * "level". Retrofit leaves null String filters out of the URL, while the three long ids are
     * always sent, zero included.
     */
    @Override
    public Observable<List<DefectJs>> getDefects(long substation, long obj_id, long company, String status, String degree, String startYmd, String endYmd, String obj_type, String source, String overdue) {
        return mDefectService.defect_list("defect_list", substation, obj_id, company, status, degree, startYmd, endYmd, obj_type, source, overdue).map(new Func1<CommonResponse<List<DefectJs>>, List<DefectJs>>() {
            @Override
            public List<DefectJs> call(CommonResponse<List<DefectJs>> listCommonResponse) {
                // A null or unsuccessful envelope becomes an empty list, so subscribers to this
                // method never receive null.
                if (listCommonResponse != null && listCommonResponse.success) {
                    return listCommonResponse.data;
                }
                return Collections.emptyList();
            }
        });

    }

    /**
     * Reads one record by id through act "defect_info_by_id". Like addDefect, it emits null when
     * the envelope is missing or unsuccessful.
     */
    @Override
    public Observable<DefectJs> getDefectInfo(long id) {
        return mDefectService.getDefectInfo("defect_info_by_id", id).map(new Func1<CommonResponse<DefectJs>, DefectJs>() {
            @Override
            public DefectJs call(CommonResponse<DefectJs> defectJsCommonResponse) {
                if (defectJsCommonResponse != null && defectJsCommonResponse.success) {
                    return defectJsCommonResponse.data;
                }
                return null;
            }
        });
    }

    /**
     * Deletion uses POST with the id in the query and emits the success flag; the payload is
     * ignored.
     */
    @Override
    public Observable<Boolean> deleteDefect(long id) {
        return mDefectService.delete_defect_record("delete_defect_record", id).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> listCommonResponse) {
                return listCommonResponse.success;
            }
        });
    }

    /**
     * Emits the envelope's data as it is, without looking at success, so subscribers may receive
     * whatever data holds, null included.
     */
    @Override
    public Observable<List<Device_part>> devicePartByDeviceId(long id, long subtype) {
        return mDefectService.devicePartByDeviceId("device_part_by_device", id, subtype).map(new Func1<CommonResponse<List<Device_part>>, List<Device_part>>() {
            @Override
            public List<Device_part> call(CommonResponse<List<Device_part>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });
    }

    /**
     * The device part id is sent as the "id" query value, and the returned description list passes
     * through with no success check.
     */
    @Override
    public Observable<List<DefectDesc>> getDefectDescByDevicePart(long id) {
        return mDefectService.getDefectDescByDevicePart("defect_desc_by_device_part", id).map(new Func1<CommonResponse<List<DefectDesc>>, List<DefectDesc>>() {
            @Override
            public List<DefectDesc> call(CommonResponse<List<DefectDesc>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });
    }

    @Override
    public List<String> getDefectStatus(int id) {
        return null;
    }

    @Override
    public List<String> getDefectDegree(int id) {
        return null;
    }

    /**
     * Uses the same act value as stationRankListByStatus; the only difference in the request is
     * that no status parameter is sent, so the server ranks across all statuses.
     */
    @Override
    public Observable<List<DefectJsCount>> stationRankListAllOfStatus(String overdue, long start, long end, int limit, long company) {
        return mDefectService.defect_rank_list_of_station_by_status_all("defect_rank_list_of_station_by_status", overdue, start, end, limit, company).map(new Func1<CommonResponse<List<DefectJsCount>>, List<DefectJsCount>>() {
            @Override
            public List<DefectJsCount> call(CommonResponse<List<DefectJsCount>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });

    }

    /**
     * Adds status as a query value to narrow the ranking; overdue, the time range, limit and
     * company are forwarded unchanged.
     */
    @Override
    public Observable<List<DefectJsCount>> stationRankListByStatus(String overdue, int status, long start, long end, int limit, long company) {
        return mDefectService.defect_rank_list_of_station_by_status("defect_rank_list_of_station_by_status", overdue, status, start, end, limit, company).map(new Func1<CommonResponse<List<DefectJsCount>>, List<DefectJsCount>>() {
            @Override
            public List<DefectJsCount> call(CommonResponse<List<DefectJsCount>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });
    }

    /**
     * Sends only the company, with no time range, and emits the count object from the envelope
     * with no success check.
     */
    @Override
    public Observable<DefectJsCount> defectAllCountByStatus(long company) {
        return mDefectService.defect_all_count_by_status("defect_all_count_by_status", company).map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
            @Override
            public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * Counts by source for a company over the start to end range; the payload is emitted without a
     * success check.
     */
    @Override
    public Observable<DefectJsCount> defectCountBySource(long start, long end, long company) {
        return mDefectService.defect_count_by_source("defect_count_by_source", start, end, company).map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
            @Override
            public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * The station variant reuses act "defect_count_by_source" and adds a station query value. The
     * argument order start, end, station, company matches the service method exactly.
     */
    @Override
    public Observable<DefectJsCount> defectCountOfStationBySource(long start, long end, long station, long company) {
        return mDefectService.defect_count_of_station_by_source("defect_count_by_source", start, end, station, company).map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
            @Override
            public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * Company comes first here but is passed after start and end. Retrofit names each query value
     * through its annotation, so the argument order does not change the URL.
     */
    @Override
    public Observable<List<DefectJsCount>> defectCountByEquipment(long company, long start, long end) {
        return mDefectService.defect_count_objtype_by_time("defect_count_objtype_by_time", start, end, company).map(new Func1<CommonResponse<List<DefectJsCount>>, List<DefectJsCount>>() {
            @Override
            public List<DefectJsCount> call(CommonResponse<List<DefectJsCount>> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * Reuses act "defect_count_objtype_by_time" and adds a station value, which is what limits the
     * counts to one station.
     */
    @Override
    public Observable<List<DefectJsCount>> defectCountOfStationByEquipment(long company, long station, long start, long end) {
        return mDefectService.defect_count_objtype_by_time_station("defect_count_objtype_by_time", start, end, company, station).map(new Func1<CommonResponse<List<DefectJsCount>>, List<DefectJsCount>>() {
            @Override
            public List<DefectJsCount> call(CommonResponse<List<DefectJsCount>> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * The long start and end values go out under the names "startYmd" and "endYmd". The service
     * names the company argument region but still sends it as "company", and pattern is forwarded
     * untouched.
     */
    @Override
    public Observable<List<DefectLine>> defectStatistics(long start, long end, int pattern, long company,
                                                         long station) {

        return mDefectService.defect_statistics("defect_statistics", start, end, pattern, company, station)
                .map(new Func1<CommonResponse<List<DefectLine>>,
                        List<DefectLine>>() {
                    @Override
                    public List<DefectLine> call(CommonResponse<List<DefectLine>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Maps (company, objtype, objid) onto the service's (objtype, objid, company) order and emits
     * the count as the raw String payload.
     */
    @Override
    public Observable<String> defectCountByStation(long company, int objtype, long objid) {
        return mDefectService.defect_count_by_station("defect_count_by_station", objtype, objid, company).map(new Func1<CommonResponse<String>, String>() {
            @Override
            public String call(CommonResponse<String> stringCommonResponse) {
                return stringCommonResponse.data;
            }
        });
    }

    /**
     * Unlike updateDefect and deleteDefect, the Boolean emitted here is the envelope's data, not
     * its success flag, so it can be null.
     */
    @Override
    public Observable<Boolean> auditDefectRecord(Defect defectBean) {
        return mDefectService.audit_defect_record("audit_defect_record", defectBean).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.data;
            }
        });
    }

    /**
     * The method takes company and station first, but the request sends start and end before them.
     */
    @Override
    public Observable<DefectJsCount> defectCountByEliminate(long company, long station, long start, long end) {
        return mDefectService.defect_count_by_eliminate("defect_count_by_eliminate", start, end, company, station)
                .map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
                    @Override
                    public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                        return defectJsCountCommonResponse.data;
                    }
                });
    }

    /**
     * ids goes out as one "ids" query value exactly as given; the data source neither splits nor
     * checks it.
     */
    @Override
    public Observable<List<DefectJs>> defectListByIds(String ids) {
        return mDefectService.defect_list_by_ids("defect_list_by_ids", ids).map(new Func1<CommonResponse<List<DefectJs>>, List<DefectJs>>() {
            @Override
            public List<DefectJs> call(CommonResponse<List<DefectJs>> listCommonResponse) {
                return listCommonResponse.data;
            }
        });
    }

    /**
     * Status is passed last to the service, after start, end and company.
     */
    @Override
    public Observable<DefectJsCount> defectLevelCountByStatus(int status, long start, long end, long company) {
        return mDefectService.defect_level_count_by_status("defect_level_count_by_status", start, end, company, status).map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
            @Override
            public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                return defectJsCountCommonResponse.data;
            }
        });
    }

    /**
     * The station variant of defectLevelCountByStatus reuses its act value and appends a station
     * query value.
     */
    @Override
    public Observable<DefectJsCount> defectLevelCountStationByStatus(int status, long start, long end, long company, long station) {
        return mDefectService.defect_level_count_by_status_station("defect_level_count_by_status", start, end, company, status, station)
                .map(new Func1<CommonResponse<DefectJsCount>, DefectJsCount>() {
                    @Override
                    public DefectJsCount call(CommonResponse<DefectJsCount> defectJsCountCommonResponse) {
                        return defectJsCountCommonResponse.data;
                    }
                });
    }

    /**
     * Each method describes one request on the "defect" path. The act argument must be the
     * operation name the server expects, and the data source methods supply it as a string
     * literal.
     */
    interface DefectService {

        //故障运维
        @GET("defect")
        Observable<CommonResponse<List<DefectJs>>> defect_list(@Query("act") String act, @Query("station") long substationId, @Query("obj_id") long objId, @Query("company") long region, @Query("status") String status, @Query("level") String degree, @Query("startYmd") String startYmd, @Query("endYmd") String endYmd, @Query("obj_type") String objtype, @Query("source") String source, @Query("overdue") String overdue);

        @POST("defect")
        Observable<CommonResponse<DefectJs>> add_defect_record(@Query("act") String act, @Body Defect body);

        /**
         * code is sent in the query beside the body, so the server gets both in one request.
         */
        @POST("defect")
        Observable<CommonResponse<Boolean>> update_defect_record(@Query("act") String act, @Query("code") int code, @Body Defect body);

        @GET("defect")
        Observable<CommonResponse<DefectJs>> getDefectInfo(@Query("act") String act, @Query("id") long id);

        @POST("defect")
        Observable<CommonResponse<Boolean>> delete_defect_record(@Query("act") String act, @Query("id") long id);

        /**
         * The id and subtype values are both sent as longs.
         */
        @GET("defect")
        Observable<CommonResponse<List<Device_part>>> devicePartByDeviceId(@Query("act") String act, @Query("id") long id, @Query("subtype") long subtype);

        @GET("defect")
        Observable<CommonResponse<List<DefectDesc>>> getDefectDescByDevicePart(@Query("act") String act, @Query("id") long part_id);

        //按故障状态统计
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_all_count_by_status(@Query("act") String act, @Query("company") long company);

        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_all_count_of_station_by_level(@Query("act") String act, @Query("company") long company, @Query("station") long station);

        //按故障等级统计
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_count_by_level(@Query("act") String act, @Query("start") long start,
                                                                        @Query("end") long end, @Query("company") long company);

        //按故障等级统计 (区域)
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_level_count_by_status(@Query("act") String act, @Query("start") long startOfDay,
                                                                               @Query("end") long tomorrowTimestamp, @Query("company") long company, @Query("status") int status);

        //按故障等级统计 (电站)
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_level_count_by_status_station(@Query("act") String act, @Query("start") long startOfDay,
                                                                                       @Query("end") long tomorrowTimestamp, @Query("company") long company, @Query("status") int status, @Query("station") long stationId);

        //消缺统计
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_count_by_eliminate(@Query("act") String act, @Query("start") long startOfDay,
                                                                            @Query("end") long tomorrowTimestamp, @Query("company") long company, @Query("station") long stationId);

        //故障来源  问题来源
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_count_by_source(@Query("act") String act, @Query("start") long startOfDay,
                                                                         @Query("end") long tomorrowTimestamp, @Query("company") long company);

        /**
         * Declares station before company, matching the argument order used by
         * defectCountOfStationBySource.
         */
        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_count_of_station_by_source(@Query("act") String act, @Query("start") long start,
                                                                                    @Query("end") long end, @Query("station") long station, @Query("company") long company);

        @GET("defect")
        Observable<CommonResponse<DefectJsCount>> defect_count_of_station_by_status(@Query("act") String act, @Query("start") long start,
                                                                                    @Query("end") long end, @Query("station") long station, @Query("company") long company);


        //故障统计
        // 获取总故障数
        @GET("defect")
        Observable<CommonResponse<String>> defect_count_by_station(@Query("act") String act, @Query("objtype") int objtype,
                                                                   @Query("objid") long objid, @Query("company") long company);


        /**
         * start and end are raw long values sent unchanged; their unit is whatever the caller
         * passes in.
         */
        @GET("defect")
        Observable<CommonResponse<List<DefectJsCount>>> defect_count_objtype_by_time(@Query("act") String act, @Query("start") long start,
                                                                                     @Query("end") long end, @Query("company") long company);


        /**
         * Same request as defect_count_objtype_by_time plus a station value.
         */
        @GET("defect")
        Observable<CommonResponse<List<DefectJsCount>>> defect_count_objtype_by_time_station(@Query("act") String act, @Query("start") long start,
                                                                                             @Query("end") long end, @Query("company") long company, @Query("station") long station);


        /**
         * The audited Defect is sent as the request body.
         */
        @POST("defect")
        Observable<CommonResponse<Boolean>> audit_defect_record(@Query("act") String act, @Body Defect body);

        //排行榜
        // 故障的电站排行榜 获取总故障
        @GET("defect")
        Observable<CommonResponse<List<DefectJsCount>>> defect_rank_list_of_station_by_status_all(@Query("act") String act, @Query("overdue") String overdue, @Query("start") long startOfDay, @Query("end") long tomorrowTimestamp, @Query("limit") int limit, @Query("company") long region);

        // 故障的电站排行榜 根据状态筛选
        @GET("defect")
        Observable<CommonResponse<List<DefectJsCount>>> defect_rank_list_of_station_by_status(@Query("act") String act, @Query("overdue") String overdue, @Query("status") int status, @Query("start") long startOfDay, @Query("end") long tomorrowTimestamp, @Query("limit") int limit, @Query("company") long region);


        /**
         * Returns full records for the given ids rather than counts.
         */
        @GET("defect")
        Observable<CommonResponse<List<DefectJs>>> defect_list_by_ids(@Query("act") String act, @Query("ids") String ids);


        //===========故障折线图========
        @GET("defect")
        Observable<CommonResponse<List<DefectLine>>> defect_statistics(@Query("act") String act, @Query("startYmd") long start,
                                                                       @Query("endYmd") long end, @Query("pattern") int pattern, @Query("company") long region,
                                                                       @Query("station") long stationID);


    }

}
