/*
 * Exposes station, customer, team, node and electrical-test operations as HTTP calls. The nested
 * Retrofit interface declares the endpoints, and each public method calls one of them and maps the
 * CommonResponse envelope into the value its caller wants. Several mappers return the payload only
 * when success is set and otherwise yield null, false or an empty list; others pass data through
 * without reading success. Methods that need the current company first read it from
 * UserCompanyManager and flatMap it into the request, while the app type and user id are fixed at
 * construction. The Retrofit Observables are cold, so no request leaves until the returned
 * Observable is subscribed.
 */
package com.jalnolin.common.data.station.remote;

import android.text.TextUtils;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.station.ElecTestRequest;
import com.jalnolin.common.data.station.StationRequest;
import com.jalnolin.common.data.station.StationsDataSource;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.ElecTestInfo;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationCustomerRel;
import com.jalnolin.common.model.StationOfTeam;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.user.UserCompanyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class StationsRemoteDataSource implements StationsDataSource {

    /**
     * Endpoint declarations for the Retrofit proxy. Many share the same path and differ only in
     * the act string and query set, so the act value the caller passes selects the server
     * operation, not the Java method name. Each method returns an Observable of the whole
     * CommonResponse envelope, and unwrapping is left to the public methods below.
     */
    interface StationService {
        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list(@Query("act") String act,
                                                               @Query("team") long team,
                                                               @Query("member") long member);

        @POST("station")
        Observable<CommonResponse<Station>> upd_station(@Query("act") String act,
                                                        @Body StationRequest.UpdateSation station);

        @POST("station")
        Observable<CommonResponse<Station>> new_station(@Query("act") String act, @Body Station station);

        @GET("station")
        Observable<CommonResponse<Station>> station_info(@Query("act") String act,
                                                        @Query("station") long station);

        @GET("station")
        Observable<CommonResponse<VideoInfo>> video_info(@Query("act") String act,
                                                         @Query("station") long station);

        @POST("station")
        Observable<CommonResponse<Object>> del_station(@Query("act") String act,
                                                       @Query("station") long station);

        @GET("station")
        Observable<CommonResponse<List<SysUser>>> customer_list_by_member(
                @Query("act") String act, @Query("member") long member);

        @GET("station")
        Observable<CommonResponse<List<SysUser>>> customer_list_by_station(
                @Query("act") String act, @Query("station") long station);

        @POST("station")
        Observable<CommonResponse<Customer>> add_customer(@Query("act") String act, @Body Customer customer);

        @GET("station")
        Observable<CommonResponse<Boolean>> delete_customer(@Query("act") String act,
                                                            @Query("station") long customer);

        @GET("station")
        Observable<CommonResponse<Boolean>> has_monitor_info(@Query("act") String act,
                                                             @Query("station") long station);

        @GET("station")
        Observable<CommonResponse<Customer>> customer_info_by_station(
                @Query("act") String act, @Query("station") long station);

        @GET("station")
        Observable<CommonResponse<List<Team>>> team_list_by_station(
                @Query("act") String act, @Query("station") long station);

        /**
         * Node endpoints sit under the phynode path rather than station; apptype here is always
         * filled from the injected app type, never by callers of noRelNodeStations.
         */
        @GET("phynode")
        Observable<CommonResponse<List<Station>>> no_rel_node_stations(@Query("act") String act,
                                                                       @Query("company") long company,
                                                                       @Query("apptype") int apptype,
                                                                       @Query("user") long user,
                                                                       @Query("includeSub") int includeSub,
                                                                       @Query("fields") String fields);
        @GET("phynode")
        Observable<CommonResponse<NodeStationInfo>> query_node(@Query("act") String act,
                                                               @Query("node") int node);

        @GET("phynode")
        Observable<CommonResponse<NodeStation>> rel_node_station(@Query("act") String act,
                                                                 @Query("node") int node,
                                                                 @Query("station") long station);

        @GET("station")
        Observable<CommonResponse<Boolean>> set_customer_role(@Query("act") String act,
                                                              @Query("station") long station,
                                                              @Query("member") long member,
                                                              @Query("role") int role);
        @GET("station")
        Observable<CommonResponse<List<StationCustomerRel>>> station_customer_rel(@Query("act") String act,
                                                               @Query("station") long station);
        @GET("station")
        Observable<CommonResponse<Object>> set_station_customer(@Query("act") String act,
                                                                 @Query("station") long station,
                                                                 @Query("customer") long customer);


        /**
         * The stations parameter carries a comma-joined id list, which getStationsInfo builds from
         * a Set before calling this.
         */
        @GET("station")
        Observable<CommonResponse<List<StationTrans>>> stations_info(@Query("act") String act,
                                                                     @Query("stations") String stations,
                                                                     @Query("fields") String fields);

        /**
         * Sent with act station_list by two methods: getStationListOfUser passes fixed includeSub,
         * duty and fields values, while getStationListOfUserCompany passes the caller's.
         */
        @GET("station")
        Observable<CommonResponse<List<Station>>> getStationListOfUser(
                @Query("act") String act,
                @Query("user") long user,
                @Query("company") long company,
                @Query("apptype") int apptype,
                @Query("includeSub") int includeSub,
                @Query("duty") int duty,
                @Query("fields") String fields);

        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list_by_company(@Query("act") String act,
                                                                          @Query("company") long company,
                                                                          @Query("includeSub") int includeSub);


        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list_by_company_fields(
                @Query("act") String act,
                @Query("company") long company,
                @Query("includeSub") int includeSub,
                @Query("fields") String fields);

        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list_by_team(
                @Query("act") String act,
                @Query("team") long team);

        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list_by_team_fields(
                @Query("act") String act,
                @Query("company") long company,
                @Query("team") long team,
                @Query("fields") String fields);

        /**
         * duty is declared long here, so the int duty from getStationListOfTeamByDuty is widened
         * when passed.
         */
        @GET("station")
        Observable<CommonResponse<List<Station>>> station_list_by_team_duty_fields(
                @Query("act") String act,
                @Query("company") long company,
                @Query("team") long team,
                @Query("fields") String fields,
                @Query("duty") long duty);

        /**
         * Sent with the same act as the two team list calls above but deserialised as
         * StationOfTeam entries instead of Station.
         */
        @GET("station")
        Observable<CommonResponse<List<StationOfTeam>>> duty_station_list_by_team_fields(
                @Query("act") String act,
                @Query("company") long company,
                @Query("team") long team,
                @Query("fields") String fields);

        /**
         * The query and upd electest calls take the company explicitly; the public methods that
         * use them read it from UserCompanyManager rather than taking it as an argument.
         */
        @GET("electest")
        Observable<CommonResponse<ElecTestInfo>> getElecTest(
                @Query("act") String act,
                @Query("company") long company,
                @Query("station") long station);

        @GET("electest")
        Observable<CommonResponse<Boolean>> updElecTest(
                @Query("act") String act,
                @Query("company") long company,
                @Query("station") long station,
                @Query("last_date") int lastDate,
                @Query("period") int period);

        @GET("electest/record")
        Observable<CommonResponse<List<ElecTest>>> getElecTestRecord(@Query("act") String act,
                                                                     @Query("company") long company,
                                                                     @Query("station") long station);

        @POST("electest/record")
        Observable<CommonResponse<Boolean>> addElecTestRecord(@Query("act") String act,
                                                              @Query("company") long company,
                                                              @Query("station") long station,
                                                              @Body ElecTestRequest.Add add);

        /**
         * Update and delete address a record by id alone, with no company or station parameter, so
         * their callers skip the company lookup.
         */
        @POST("electest/record")
        Observable<CommonResponse<Boolean>> updElecTestRecord(@Query("act") String act,
                                                              @Query("id") long id,
                                                              @Body ElecTestRequest.Upd upd);

        @GET("electest/record")
        Observable<CommonResponse<Boolean>> delElecTestRecord(@Query("act") String act,
                                                              @Query("id") long id);

    }

    /**
     * Proxy created once in the constructor; every endpoint call in this class goes through it.
     */
    private final StationService mStationService;
    /**
     * Sent as apptype by noRelNodeStations and both user station-list queries.
     */
    private final int mAppType;
    /**
     * Fixed at construction and sent as user by getStationListOfUser and
     * getStationListOfUserCompany; noRelNodeStations takes its user from the caller instead.
     */
    private final long mUserId;
    /**
     * Source of the current company id for the methods that flatMap it into a request.
     */
    private final UserCompanyManager mUserCompanyManager;
    private final Logger mLogger;

    /**
     * Stores the collaborators and creates the service proxy; no request is made during
     * construction.
     */
    @Inject
    StationsRemoteDataSource(Retrofit retrofit, @AppType int appType, @UserId long userId,
                             UserCompanyManager userCompanyManager, Logger logger) {
        mStationService = retrofit.create(StationService.class);
        mAppType = appType;
        mUserId = userId;
        mUserCompanyManager = userCompanyManager;
        mLogger = logger;
    }

    @Override
    public void refreshStations() {

    }

    @Override
    public Observable<CommonResponse<Station>> newStation(Station station) {
        return mStationService.new_station("new_station", station);
    }

    /**
     * Throws on every call before any Observable exists, so the exception reaches the caller
     * directly instead of through onError.
     */
    @Override
    public Observable<Boolean> newStations(List<Station> stations) {
        throw new RuntimeException();
    }

    @Override
    public Observable<CommonResponse<Station>> updateStation(Station station) {
        // The update endpoint takes a StationRequest.UpdateSation body built from the station, not
        // the Station itself as new_station does.
        StationRequest.UpdateSation upd = new StationRequest.UpdateSation(station);
        return mStationService.upd_station("upd_station", upd);
    }

    /**
     * Emits whatever data holds without reading success, so the caller sees the payload even from
     * a response whose success flag is false.
     */
    @Override
    public Observable<Station> stationInfo(long station) {
        return mStationService.station_info("station_info", station).map(new Func1<CommonResponse<Station>, Station>(){

            @Override
            public Station call(CommonResponse<Station> stationCommonResponse) {
                return stationCommonResponse.data;
            }
        });
    }

    /**
     * Unlike most single-value lookups here, it collapses a null response, a failed response or a
     * null payload all to false.
     */
    @Override
    public Observable<Boolean> hasStationMonitorInfo(long station) {
        // True when the server holds monitoring data (a node) for the station.
        return mStationService.has_monitor_info("has_monitor_info", station).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> response) {
                return response != null && response.success && Boolean.TRUE.equals(response.data);
            }
        });
    }

    /**
     * Like stationInfo, returns data unchecked against success.
     */
    @Override
    public Observable<VideoInfo> videoInfo(long station) {
        return mStationService.video_info("video_info", station).map(new Func1<CommonResponse<VideoInfo>, VideoInfo>() {
            @Override
            public VideoInfo call(CommonResponse<VideoInfo> videoInfoCommonResponse) {
                return videoInfoCommonResponse.data;
            }
        });
    }

    /**
     * Throws synchronously with the message Not allowed, before any Observable is built.
     */
    @Override
    public Observable<Boolean> deleteAllStations() {
        throw new RuntimeException("Not allowed");
    }

    /**
     * Only the success flag matters; the Object payload is discarded.
     */
    @Override
    public Observable<Boolean> deleteStation(long station) {
        return mStationService.del_station("del_station", station)
                .map(new Func1<CommonResponse<Object>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Object> booleanCommonResponse) {
                        return booleanCommonResponse.success;
                    }
                });
    }

    /**
     * Unwraps the list without a null or success check, so the emitted list is whatever the server
     * put in data.
     */
    @Override
    public Observable<List<SysUser>> customerListByMember(long member) {
        return mStationService.customer_list_by_member("customer_list_by_member", member).map(new Func1<CommonResponse<List<SysUser>>, List<SysUser>>(){
            @Override
            public List<SysUser> call(CommonResponse<List<SysUser>> customersResponse) {
                return customersResponse.data;
            }
        });
    }

    /**
     * Same unchecked unwrapping as customerListByMember, keyed by station instead of member.
     */
    @Override
    public Observable<List<SysUser>> customerListByStation(long station) {
        return mStationService.customer_list_by_station("customer_list_by_station", station).map(new Func1<CommonResponse<List<SysUser>>, List<SysUser>>(){
            @Override
            public List<SysUser> call(CommonResponse<List<SysUser>> customersResponse) {
                return customersResponse.data;
            }
        });
    }

    /**
     * Emits the Customer the server returns, which may differ from the argument; a null envelope
     * or success false gives null.
     */
    @Override
    public Observable<Customer> addCustomer(Customer customer) {
        return mStationService.add_customer("add_customer", customer).map(new Func1<CommonResponse<Customer>, Customer>() {
            @Override
            public Customer call(CommonResponse<Customer> customerCommonResponse) {
                return (customerCommonResponse == null || !customerCommonResponse.success) ? null : customerCommonResponse.data;
            }
        });
    }

    /**
     * Emits the envelope's success flag, ignoring the Boolean carried in data.
     */
    @Override
    public Observable<Boolean> deleteCustomer(long customer) {
        return mStationService.delete_customer("delete_customer", customer).map(new Func1<CommonResponse<Boolean>, Boolean>(){

            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    /**
     * As with deleteCustomer, the result is the success flag; the role is sent as a plain int.
     */
    @Override
    public Observable<Boolean> setCustomerRole(long station, long member, int role) {
        return mStationService.set_customer_role("set_customer_role", station, member, role).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    /**
     * Null when the envelope is null or success is false, otherwise the payload as is.
     */
    @Override
    public Observable<Customer> customerInfoByStation(long station) {
        return mStationService.customer_info_by_station("customer_info_by_station", station)
                .map(new Func1<CommonResponse<Customer>, Customer>() {
                    @Override
                    public Customer call(CommonResponse<Customer> customerResult) {
                        return (customerResult == null || !customerResult.success) ? null : customerResult.data;
                    }
                });
    }

    /**
     * Team list is unwrapped without a null or success check.
     */
    @Override
    public Observable<List<Team>> teamListByStation(long station) {
        return mStationService.team_list_by_station("team_list_by_station", station).map(new Func1<CommonResponse<List<Team>>, List<Team>>(){
            @Override
            public List<Team> call(CommonResponse<List<Team>> teamCommonResponse) {
                return teamCommonResponse.data;
            }
        });
    }

    /**
     * A null envelope or failure yields an empty list rather than null, so callers can iterate the
     * result directly.
     */
    @Override
    public Observable<List<Station>> noRelNodeStations(long company, long user, int includeSub, String fields) {
        return mStationService.no_rel_node_stations("no_rel_node_stations", company, mAppType, user, includeSub, fields).map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
            @Override
            public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                return (listCommonResponse != null && listCommonResponse.success) ? listCommonResponse.data : Collections.<Station>emptyList();
            }
        });
    }

    /**
     * Null unless the envelope exists and success is set; the try block leaves info null if
     * reading data throws.
     */
    @Override
    public Observable<NodeStationInfo> queryNode(int node) {
        return mStationService.query_node("query_node", node).map(new Func1<CommonResponse<NodeStationInfo>, NodeStationInfo>() {
            @Override
            public NodeStationInfo call(CommonResponse<NodeStationInfo> nodeStationInfoCommonResponse) {
                NodeStationInfo info = null;
                if (nodeStationInfoCommonResponse != null && nodeStationInfoCommonResponse.success) {
                    try {
                        info = nodeStationInfoCommonResponse.data;
                    } catch (Exception e) {
                        // a payload of an unexpected type yields null
                    }
                }
                return info;
            }
        });
    }

    /**
     * Maps the raw CommonResponse type and casts data to NodeStation; a null envelope, failure, or
     * a cast that throws all give null.
     */
    @Override
    public Observable<NodeStation> relNodeStation(int node, long station) {
        return mStationService.rel_node_station("rel_node_station", node, station)
                .map(new Func1<CommonResponse, NodeStation>() {
                    @Override
                    public NodeStation call(CommonResponse commonResponse) {
                        NodeStation nodeStation = null;
                        if (commonResponse != null && commonResponse.success) {
                            try {
                                nodeStation = (NodeStation) commonResponse.data;
                            } catch (Exception e) {
                                // a payload of an unexpected type yields null
                            }
                        }
                        return nodeStation;
                    }
                });
    }

    /**
     * Result is the success flag only; the Object payload is dropped.
     */
    @Override
    public Observable<Boolean> setStationCustomer(long station, long customer) {
        return mStationService.set_station_customer("set_station_customer", station, customer)
                .map(new Func1<CommonResponse<Object>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Object> objectCommonResponse) {
                        return objectCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<List<StationTrans>> getStationsInfo(Set<Long> stations, String fields) {
        // Joins the ids with commas in the set's iteration order, for example a set of 12 and 40
        // gives 12,40 or 40,12; an empty set gives an empty string, which is still sent to the
        // server.
        String slist = TextUtils.join(",", stations);
        // trim only guards the comparison; when the joined text is exactly 0 the method answers
        // locally with a single StationTrans of id 0 and a fixed name, and makes no request.
        if ("0".equals(slist.trim())) { // 平台事项
            StationTrans ts = new StationTrans();
            ts.id = 0L;
            ts.name = "\u5e73\u53f0\u4e8b\u9879";
            List<StationTrans> ll = new ArrayList<StationTrans>();
            ll.add(ts);
            return Observable.just(ll);
        }
        // A null envelope or failure gives null here, unlike the station-list queries that fall
        // back to an empty list.
        return mStationService.stations_info("stations_info", slist, fields)
                .map(new Func1<CommonResponse<List<StationTrans>>, List<StationTrans>>(){
                    @Override
                    public List<StationTrans> call(CommonResponse<List<StationTrans>> customersResponse) {
                        return (customersResponse != null && customersResponse.success) ? customersResponse.data : null;
                    }
                });

    }

    @Override
    public Observable<List<Station>> getStationListOfUser() {
        // flatMap issues one request per company id that currentCompanyId emits, so each further
        // emission produces another list for the subscriber.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<Station>>>() {
            @Override
            public Observable<List<Station>> call(Long company) {
                // A null or non-positive id skips the network and emits an empty list; for example
                // company 0 yields an empty list without a request.
                if (company != null && company > 0) {
                    // Sends includeSub 1, duty -1 and fields * as fixed values, with the injected
                    // user id and app type.
                    return mStationService.getStationListOfUser("station_list",
                            mUserId, company, mAppType, 1, -1, "*")
                            .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                                @Override
                                public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                                    // A null envelope or failure becomes an empty list, matching
                                    // the no-company branch below.
                                    return (listCommonResponse != null && listCommonResponse.success) ? listCommonResponse.data : Collections.<Station>emptyList();
                                }
                            });
                }
                return Observable.just(Collections.<Station>emptyList());
            }
        });
    }

    /**
     * Same endpoint as getStationListOfUser, but the company, duty and fields come from the caller
     * and includeSubCompany is sent as 1 for true and 0 for false.
     */
    @Override
    public Observable<List<Station>> getStationListOfUserCompany(long company, boolean includeSubCompany, int duty, String fields) {

        return mStationService.getStationListOfUser("station_list", mUserId, company, mAppType, includeSubCompany ? 1 : 0, duty, fields)
                .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                    @Override
                    public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                        return (listCommonResponse != null && listCommonResponse.success) ? listCommonResponse.data : Collections.<Station>emptyList();
                    }
                });
    }

    @Override
    public Observable<List<Station>> getStationListOfCompany(long company, boolean includeSubCompany, String fields) {
        // Uses the fields variant of the company query with act station_list_by_company;
        // includeSubCompany becomes 1 or 0, and a failure gives an empty list.
        return mStationService.station_list_by_company_fields("station_list_by_company", company, includeSubCompany ? 1 : 0, fields)
                .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                    @Override
                    public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                        return (listCommonResponse != null && listCommonResponse.success) ? listCommonResponse.data : Collections.<Station>emptyList();
                    }
                });
    }

    /**
     * Reads data without a null or success check, so the payload is passed through whatever the
     * success flag.
     */
    @Override
    public Observable<List<Station>> getStationListOfTeam(long company, long team, String fields) {
        return mStationService.station_list_by_team_fields("station_list_by_team", company, team, fields)
                .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                    @Override
                    public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<Station>> getStationListOfTeamByDuty(long company, long team, String fields, int duty) {
        // Same act as getStationListOfTeam plus a duty parameter; the int duty is widened to long
        // for the query.
        return mStationService.station_list_by_team_duty_fields("station_list_by_team", company, team, fields, duty)
                .map(new Func1<CommonResponse<List<Station>>, List<Station>>() {
                    @Override
                    public List<Station> call(CommonResponse<List<Station>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Same act and parameters as getStationListOfTeam, but the payload is read as StationOfTeam
     * and returned without a success check.
     */
    @Override
    public Observable<List<StationOfTeam>> getStationDutyListOfTeam(long company, long team, String fields) {
        return mStationService.duty_station_list_by_team_fields("station_list_by_team", company, team, fields)
                .map(new Func1<CommonResponse<List<StationOfTeam>>, List<StationOfTeam>>() {
                    @Override
                    public List<StationOfTeam> call(CommonResponse<List<StationOfTeam>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<ElecTestInfo> getElecTest(long station) {
        // Reads the current company first, then sends one query per emitted company id; the
        // payload is returned only on success, otherwise null.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<ElecTestInfo>>() {
            @Override
            public Observable<ElecTestInfo> call(Long company) {
                return mStationService.getElecTest("query", company, station)
                        .map(new Func1<CommonResponse<ElecTestInfo>, ElecTestInfo>() {
                            @Override
                            public ElecTestInfo call(CommonResponse<ElecTestInfo> electTestInfoCommonResponse) {
                                return (electTestInfoCommonResponse != null && electTestInfoCommonResponse.success) ?
                                        electTestInfoCommonResponse.data : null;
                            }
                        });
            }
        });
    }

    @Override
    public Observable<Boolean> updElecTest(long station, int lastDate, int period) {
        // lastDate and period go to the server as ints unchanged; the emitted value is true only
        // when the envelope exists and success is set.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long company) {
                return mStationService.updElecTest("upd", company, station, lastDate, period)
                        .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                            @Override
                            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                                return booleanCommonResponse != null && booleanCommonResponse.success;
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<ElecTest>> getElecTestRecord(long station) {
        // Company comes from UserCompanyManager as in getElecTest; a null envelope or failure
        // gives null rather than an empty list.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<ElecTest>>>() {
            @Override
            public Observable<List<ElecTest>> call(Long company) {
                return mStationService.getElecTestRecord("query", company, station)
                        .map(new Func1<CommonResponse<List<ElecTest>>, List<ElecTest>>() {
                            @Override
                            public List<ElecTest> call(CommonResponse<List<ElecTest>> listCommonResponse) {
                                return (listCommonResponse != null && listCommonResponse.success) ? listCommonResponse.data : null;
                            }
                        });
            }
        });
    }

    @Override
    public Observable<Boolean> addElecTestRecord(final ElecTest record) {
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long company) {
                // The station query value is taken from record.station, and the request body is an
                // ElecTestRequest.Add built from the same record.
                return mStationService.addElecTestRecord("add", company, record.station, new ElecTestRequest.Add(record))
                        .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                            @Override
                            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                                return booleanCommonResponse != null && booleanCommonResponse.success;
                            }
                        });
            }
        });
    }

    @Override
    public Observable<Boolean> updElecTestRecord(ElecTest record) {
        // No company lookup; the record's own id selects the row and the body is an
        // ElecTestRequest.Upd built from the record.
        return mStationService.updElecTestRecord("upd", record.id, new ElecTestRequest.Upd(record))
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse != null && booleanCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> delElecTestRecord(int recordId) {
        // The int recordId is widened to the long id parameter; the result is true only on a
        // non-null, successful envelope.
        return mStationService.delElecTestRecord("del", recordId)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse != null && booleanCommonResponse.success;
                    }
                });
    }
}
