/*
 * Adapts the inspection data-source contract to HTTP calls made through Retrofit and RxJava. Each
 * public method builds query values or a request body, calls one endpoint of the nested
 * InspectionService interface, and maps the CommonResponse envelope to either its data payload or
 * its success flag. Most endpoints share the "inspection" path and are told apart by the "act"
 * query value; the "v2/inspect" endpoints are addressed by path instead. The only shared state is
 * the service proxy built once in the constructor, so calls need no order. Date arguments are
 * turned into second-based epoch ranges using the device's default time zone before they are sent.
 */
package com.jalnolin.common.data.inspection.remote;

import com.jalnolin.common.data.inspection.InspectionDataSource;
import com.jalnolin.common.data.inspection.InspectionRequest;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.model.InspectionDevice;
import com.jalnolin.common.model.InspectionPlan;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionPlanVo;
import com.jalnolin.common.model.InspectionResultVo;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationRecord;
import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.jalnolin.common.model.InspectionStationRecordItem;
import com.jalnolin.common.model.InspectionStatisticEx;
import com.jalnolin.common.model.InspectionUserOnline;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.service.CommonResponse;
import com.renbetro.android.client.common.DateUtil;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Remote implementation of InspectionDataSource; every Observable it returns comes from a Retrofit
 * service call, so no request is sent until something subscribes.
 */
public class InspectionRemoteDataSource implements InspectionDataSource {

    /**
     * Holds -1, the same value addInspectionRoute and addInspectionPlan emit when the server
     * reports failure, although those methods write the literal rather than this constant.
     */
    public static final int ERROR_INT = -1;

    /**
     * Retrofit endpoint declarations; Retrofit turns each annotated method into a request whose
     * "act" query value selects the server operation on the shared "inspection" path.
     */
    interface InspectionService {

        //巡检工单批量添加
        @POST("inspection")
        Observable<CommonResponse<Boolean>> batch_add_inspection_work_order(@Query("act") String act, @Body WorkOrderRequest.AddInspection addInspection);

        /**
         * Short form of the record list query, carrying only status and company;
         * inspectionStationRecordList chooses it when no other filter is set.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionStationRecordItem>>> inspection_station_record_list(@Query("act") String act, @Query("status") String status, @Query("company") long company);

        /**
         * Long form of the same query; every filter is a primitive long, so Retrofit always sends
         * all ten, and unset filters go out as whatever value the caller passed, usually 0.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionStationRecordItem>>> inspection_station_record_list(@Query("act") String act, @Query("status") String status, @Query("company") long company, @Query("station") long station, @Query("create_user") long create_user, @Query("proc_user") long proc_user, @Query("team") long team, @Query("create_date_start") long create_date_start, @Query("create_date_end") long create_date_end, @Query("proc_start") long proc_start, @Query("proc_end") long proc_end);

        /**
         * Same act-based call shape as inspection_route_list; the two differ only in the act
         * value, which inspectionService fills with the method's own name.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionRoute>>> inspection_route(@Query("act") String act, @Query("company") long company);

        /**
         * Returns routes for a company under the "inspection_route_list" act;
         * getInspectionRouteIdNameList uses it instead of the full route query.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionRoute>>> inspection_route_list(@Query("act") String act, @Query("company") long company);

        //删除线路
        @GET("inspection")
        Observable<CommonResponse> disable_inspection_route(@Query("act") String act, @Query("id") long id);

        //删除巡检方案
        @GET("inspection")
        Observable<CommonResponse> disable_inspection_plan(@Query("act") String act, @Query("id") long id);

        //查询巡检方案
        @GET("inspection")
        Observable<CommonResponse<List<InspectionPlanDetails>>> inspection_plan(@Query("act") String act, @Query("company") long company);

        //编辑巡检方案
        @POST("inspection")
        Observable<CommonResponse> edit_inspection_plan(@Query("act") String act, @Body InspectionRequest.EditPlan editPlan);

        /**
         * Overload of edit_inspection_plan with a date-edit body; both overloads post to the same
         * act, and Java picks one by the static type of the body argument.
         */
        @POST("inspection")
        Observable<CommonResponse> edit_inspection_plan(@Query("act") String act, @Body InspectionRequest.EditPlanDate editPlanDate);

        /**
         * Route calendar query; start and end are epoch seconds built by getInspectionPlanDate to
         * cover one whole month.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionPlanDate>>> inspection_route_plan(@Query("act") String act, @Query("id") long id, @Query("start") long start, @Query("end") long end);

        //根据计划查询日期
        @GET("inspection")
        Observable<CommonResponse<List<InspectionPlanDate>>> inspection_plan_date_by_plan(@Query("act") String act, @Query("id") long id, @Query("start") long start, @Query("end") long end);

        //编辑巡检线路
        @POST("inspection")
        Observable<CommonResponse> edit_inspection_route(@Query("act") String act, @Body InspectionRequest.EditRoute inspectionAddRoute);

        //添加巡检计划
        @POST("inspection")
        Observable<CommonResponse<Integer>> add_inspection_plan(@Query("act") String act, @Body InspectionRequest.AddPlan inspectionAddPlan);

        //添加巡检线路
        @POST("inspection")
        Observable<CommonResponse<Integer>> add_inspection_route(@Query("act") String act, @Body InspectionRequest.AddRoute addRoute);

        /**
         * Plan detail lookup keyed by an int id, unlike the long ids the delete and record calls
         * use.
         */
        @GET("inspection")
        Observable<CommonResponse<InspectionPlanDetails>> inspection_plan_detail(@Query("act") String act, @Query("id") int id);

        @GET("inspection")
        Observable<CommonResponse<InspectionRoute>> inspection_route_detail(@Query("act") String act, @Query("id") int id);

        /**
         * Looks up voltage information by station alone, with no record id, and returns it in the
         * same details type as the record detail call.
         */
        @GET("inspection")
        Observable<CommonResponse<InspectionStationRecordDetails>> inspection_station_volt_info_by_station(@Query("act") String act, @Query("station") long station);

        /**
         * The only v2 path that still sends an "act" query value alongside record id and station.
         */
        @GET("v2/inspect/recorddetail")
        Observable<CommonResponse<InspectionStationRecordDetails>> inspection_station_record_details(@Query("act") String act, @Query("id") long id, @Query("station") long station);

        /**
         * First of three update_inspection_station_record overloads sharing one act; the body type
         * (update, start or finish) decides which one the compiler binds.
         */
        @POST("inspection")
        Observable<CommonResponse<InspectionStationRecordDetails>> update_inspection_station_record(@Query("act") String act, @Body InspectionRequest.UpdateInspectionStationRecord updateInspectionStationRecord);

        /**
         * Start-record overload; the server answers with the full record details, which
         * startStationRecord passes on to its caller.
         */
        @POST("inspection")
        Observable<CommonResponse<InspectionStationRecordDetails>> update_inspection_station_record(@Query("act") String act, @Body InspectionRequest.StartInspectionStationRecord startInspectionStationRecord);


        /**
         * Finish-record overload; unlike the other two its response payload is the plain
         * InspectionStationRecord type.
         */
        @POST("inspection")
        Observable<CommonResponse<InspectionStationRecord>> update_inspection_station_record(@Query("act") String act, @Body InspectionRequest.FinishInspectionStationRecord updateInspectionStationRecord);

        /**
         * Deletion is issued as a GET with the record id in the query string.
         */
        @GET("inspection")
        Observable<CommonResponse<Boolean>> delete_inspection_station_record(@Query("act") String act, @Query("id") long id);

        /**
         * Customer-filtered record list; customers is a String, so a null value leaves that
         * parameter out of the URL, while the int day bounds are always sent.
         */
        @GET("inspection")
        Observable<CommonResponse<List<InspectionStationRecordItem>>> inspection_record_list_by_customer(@Query("act") String act,
                                                                                                         @Query("company") long company,@Query("customers") String customer,
                                                                                                         @Query("startymd") int startYmd, @Query("endymd") int endYmd);

        /**
         * Plan overview query; startDate is in epoch seconds and is first aligned to a day or
         * month start by getInspectionPlanVoList.
         */
        @GET("v2/inspect/plan")
        Observable<CommonResponse<List<InspectionPlanVo>>> getInspectionVo(@Query("company") int company,
                                                                           @Query("procUser") String procUser,
                                                                           @Query("teams") String teams,
                                                                           @Query("startDate") long startDate,
                                                                           @Query("planId") String planId,
                                                                           @Query("queryType") int queryType);

        /**
         * Statistics query; the parameters are passed through unchanged from
         * getInspectionStatistic, so any time range chosen by the caller reaches the server as
         * given.
         */
        @GET("v2/inspect/statistic")
        Observable<CommonResponse<InspectionStatisticEx>> getInspectionStatisticVo(@Query("company") long company,
                                                                                   @Query("teams") String teams,
                                                                                   @Query("procUser") String procUser,
                                                                                   @Query("statisticType") int statisticType,
                                                                                   @Query("startDate") long startDate,
                                                                                   @Query("endDate") long endDate);

        /**
         * recordIds is one String, sent as a single query value rather than as a repeated
         * parameter.
         */
        @GET("v2/inspect/statisticlist")
        Observable<CommonResponse<List<InspectionResultVo>>> getInspectionResultVo(@Query("recordIds") String recordIds);

        /**
         * Lists users of a company that the server reports as online.
         */
        @GET("v2/inspect/onlineusers")
        Observable<CommonResponse<List<InspectionUserOnline>>> getInspectionUserOnline(@Query("company") long company);

        /**
         * The only PUT endpoint; it has no act parameter and carries the new device order in the
         * body.
         */
        @PUT("v2/inspect/order")
        Observable<CommonResponse<Boolean>> update_inspection_order(@Body InspectionRequest.UpdateInspectionOrder inspectionOrder);

    }

    /**
     * Retrofit proxy created once in the constructor and shared by every method; it is final, so
     * all calls go through the same base URL and client settings.
     */
    private final InspectionService inspectionService;

    private final Logger mLogger;

    /**
     * Built by dependency injection, which supplies a configured Retrofit and a logger.
     */
    @Inject
    public InspectionRemoteDataSource(Retrofit retrofit, Logger logger) {
        // retrofit.create checks the interface's annotations and returns a dynamic proxy; an
        // invalid endpoint declaration fails here or on first use of that method.
        inspectionService = retrofit.create(InspectionService.class);
        this.mLogger = logger;
    }

    /**
     * Queries records by customer over a day range; startYmd and endYmd are forwarded as ints in
     * whatever encoding the caller uses, with no conversion here.
     */
    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionRecordListByCustomer(long company,int startYmd, int endYmd, String customers) {
        // Argument order differs from the method signature: customers is moved ahead of the day
        // bounds to match the service method.
        return inspectionService.inspection_record_list_by_customer(
                "inspection_record_list_by_customer",company,customers,startYmd, endYmd)
                .map(new Func1<CommonResponse<List<InspectionStationRecordItem>>, List<InspectionStationRecordItem>>() {
                    @Override
                    public List<InspectionStationRecordItem> call(CommonResponse<List<InspectionStationRecordItem>> response) {
                        // Unwraps the payload without looking at the success flag, so a failed
                        // response emits whatever data it holds, possibly null.
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<LocalInspectionRecord>> getLocalInspectionStationRecords(long userId, long company, long station) {
        return null;
    }

    /**
     * Fetches plan overviews for a day or a month, depending on queryType, after aligning
     * startDate to the start of that period.
     */
    @Override
    public Observable<List<InspectionPlanVo>> getInspectionPlanVoList(int company,
                                                                      String procUser,
                                                                      String teams,
                                                                      long startDate,
                                                                      String planId,
                                                                      int queryType) {
        // Calendar.getInstance uses the default time zone, so the day or month boundary is local
        // to the device.
        Calendar calendar = Calendar.getInstance();
        // startDate arrives in seconds; multiplying by 1000 gives milliseconds with a zero
        // millisecond field, which the later division drops again.
        calendar.setTimeInMillis(startDate*1000);
        // For a day query the time is moved to 00:00:01 of the same day; for example an input at
        // 14:20 on day 15 becomes 00:00:01 on day 15.
        if (queryType == InspectionPlanVo.QueryType.DAY.getValue()) {
            // Keeps year, month and day and sets hour, minute and second to 0, 0 and 1, leaving
            // milliseconds at 0 from the earlier setTimeInMillis.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 1);
        } else {
            // Every other queryType value is treated as a month query: an input on day 15 becomes
            // day 1 of that month at 00:00:00.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        }
        // Divides by 1000 to send seconds again; planId, procUser and teams pass through
        // unchanged, and null Strings are left out of the URL by Retrofit.
        return inspectionService.getInspectionVo(company, procUser, teams, calendar.getTimeInMillis()/1000, planId, queryType)
                .map(new Func1<CommonResponse<List<InspectionPlanVo>>, List<InspectionPlanVo>>() {
                    @Override
                    public List<InspectionPlanVo> call(CommonResponse<List<InspectionPlanVo>> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Forwards every parameter to the statistics endpoint unchanged and emits only the payload,
     * without checking the success flag.
     */
    @Override
    public Observable<InspectionStatisticEx> getInspectionStatistic(long company,
                                                                    String teams,
                                                                    String procUser,
                                                                    int statisticType,
                                                                    long startDate,
                                                                    long endDate) {
        // teams and procUser are passed in the order the service declares, which is the reverse of
        // getInspectionPlanVoList's.
        return inspectionService.getInspectionStatisticVo(company, teams, procUser, statisticType, startDate, endDate)
                .map(new Func1<CommonResponse<InspectionStatisticEx>, InspectionStatisticEx>() {
                    @Override
                    public InspectionStatisticEx call(CommonResponse<InspectionStatisticEx> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Passes recordIds through as given; any joining of several ids into one String is up to the
     * caller.
     */
    @Override
    public Observable<List<InspectionResultVo>> getInspectionResultVo(String recordIds) {
        return inspectionService.getInspectionResultVo(recordIds)
                .map(new Func1<CommonResponse<List<InspectionResultVo>>, List<InspectionResultVo>>() {
                    @Override
                    public List<InspectionResultVo> call(CommonResponse<List<InspectionResultVo>> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Emits the payload list for the company, or null if the response carries no data.
     */
    @Override
    public Observable<List<InspectionUserOnline>> getInspectionUserOnline(long company) {
        return inspectionService.getInspectionUserOnline(company)
                .map(new Func1<CommonResponse<List<InspectionUserOnline>>, List<InspectionUserOnline>>() {
                    @Override
                    public List<InspectionUserOnline> call(CommonResponse<List<InspectionUserOnline>> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Builds a one-month range in epoch seconds for a route and requests its plan dates; month is
     * 1-based, from 1 to 12.
     */
    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDate(long routeId, int year, int month) {
        // getInstance starts from the current time, so the milliseconds field keeps its current
        // value, but the division by 1000 drops it, so the seconds sent are unaffected.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so month 4 becomes index 3; day 1 at 00:00:00 is the first
        // second of the month.
        calendar.set(year,month - 1,1, 0, 0, 0);
        // Start bound in seconds, truncated from milliseconds by integer division.
        long start = calendar.getTimeInMillis() / 1000L;

        // Sets the last day of the month, taken from DateUtil.getDaysByYearMonth with the 1-based
        // month, at 23:59:59, so the range covers the whole month inclusively.
        calendar.set(year,month - 1, DateUtil.getDaysByYearMonth(year,month),23,59,59);
        // End bound in seconds; since the calendar is reused, the end falls in the same year and
        // month as the start.
        long end = calendar.getTimeInMillis() / 1000L;
        // Emits the list without checking the success flag.
        return inspectionService.inspection_route_plan("inspection_route_plan", routeId, start, end).map(new Func1<CommonResponse<List<InspectionPlanDate>>, List<InspectionPlanDate>>() {
            @Override
            public List<InspectionPlanDate> call(CommonResponse<List<InspectionPlanDate>> inspectionPlanCommonResponse) {
                return inspectionPlanCommonResponse.data;
            }
        });
    }

    /**
     * Same month range as getInspectionPlanDate, keyed by plan, except that a year of 0 or below
     * skips the range.
     */
    @Override
    public Observable<List<InspectionPlanDate>> getInspectionPlanDateByPlan(long planId, int year, int month) {
        // Both bounds default to 0, so a call with year <= 0 sends start=0 and end=0 and leaves it
        // to the server how to read them.
        long start = 0, end = 0;
        // Only a positive year builds a range; month is not checked, so a call such as year 2025,
        // month 0 is passed to Calendar.set as index -1, which the lenient calendar rolls into the
        // previous year.
        if (year > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year,month - 1,1, 0, 0, 0);
            start = calendar.getTimeInMillis() / 1000L;

            calendar.set(year,month - 1, DateUtil.getDaysByYearMonth(year,month),23,59,59);
            end = calendar.getTimeInMillis() / 1000L;
        }
        // Uses its own act value but the same response shape as the route-based query.
        return inspectionService.inspection_plan_date_by_plan("inspection_plan_date_by_plan", planId, start, end).map(new Func1<CommonResponse<List<InspectionPlanDate>>, List<InspectionPlanDate>>() {
            @Override
            public List<InspectionPlanDate> call(CommonResponse<List<InspectionPlanDate>> inspectionPlanCommonResponse) {
                return inspectionPlanCommonResponse.data;
            }
        });
    }

    /**
     * Converts the plan details into a date-edit body and reports only the success flag.
     */
    @Override
    public Observable<Boolean> editInspectionPlanDate(InspectionPlanDetails data) {
        // InspectionRequest.editPlanDate builds the body, so the fields sent are whatever that
        // factory copies from data.
        InspectionRequest.EditPlanDate edit = InspectionRequest.editPlanDate(data);
        return inspectionService.edit_inspection_plan("edit_inspection_plan", edit).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                return response.success;
            }
        });
    }

    /**
     * Fetches one route by int id and emits the payload without checking success.
     */
    @Override
    public Observable<InspectionRoute> getInspectionRouteDetail(int id) {
        return inspectionService.inspection_route_detail("inspection_route_detail", id).map(new Func1<CommonResponse<InspectionRoute>, InspectionRoute>() {
            @Override
            public InspectionRoute call(CommonResponse<InspectionRoute> response) {
                return response.data;
            }
        });
    }

    /**
     * Adds a route and emits the server's new id on success, or -1 on failure.
     */
    @Override
    public Observable<Integer> addInspectionRoute(InspectionRoute data) {
        InspectionRequest.AddRoute add = InspectionRequest.addRoute(data);
        return inspectionService.add_inspection_route("add_inspection_route", add)
                .map(new Func1<CommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<Integer> data) {
                        // Integer.valueOf(-1) keeps both branches of the conditional as Integer,
                        // so a successful response with null data emits null instead of throwing
                        // during unboxing.
                        return data.success ? data.data : Integer.valueOf(-1);
                    }
                });
    }

    /**
     * Adds a plan and emits the new id, or -1 when success is false.
     */
    @Override
    public Observable<Integer> addInspectionPlan(InspectionPlan data) {
        InspectionRequest.AddPlan add = InspectionRequest.addPlan(data);
        return inspectionService.add_inspection_plan("add_inspection_plan", add)
                .map(new Func1<CommonResponse<Integer>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<Integer> data) {
                        // Same conditional as addInspectionRoute; both operands are Integer, so
                        // null data on success passes through as null.
                        return data.success ? data.data : Integer.valueOf(-1);
                    }
                });
    }

    /**
     * Lists plan details for a company; the payload is emitted as is, even on failure.
     */
    @Override
    public Observable<List<InspectionPlanDetails>> getInspectionPlanList(long company) {
        return inspectionService.inspection_plan("inspection_plan", company).map(new Func1<CommonResponse<List<InspectionPlanDetails>>, List<InspectionPlanDetails>>() {
            @Override
            public List<InspectionPlanDetails> call(CommonResponse<List<InspectionPlanDetails>> data) {
                return data.data;
            }
        });
    }

    /**
     * Fetches one plan's details by int id.
     */
    @Override
    public Observable<InspectionPlanDetails> getInspectionPlanDetails(int id) {
        return inspectionService.inspection_plan_detail("inspection_plan_detail", id)
                .map(
                        new Func1<CommonResponse<InspectionPlanDetails>, InspectionPlanDetails>() {
                            @Override
                            public InspectionPlanDetails call(CommonResponse<InspectionPlanDetails> data) {
                                return data.data;
                            }
                        }
                );
    }

    /**
     * Full route list for a company under the "inspection_route" act.
     */
    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteList(long company) {
        return inspectionService.inspection_route("inspection_route", company)
                .map(new Func1<CommonResponse<List<InspectionRoute>>, List<InspectionRoute>>() {
                    @Override
                    public List<InspectionRoute> call(CommonResponse<List<InspectionRoute>> data) {
                        return data.data;
                    }
                });
    }

    /**
     * Route list under the "inspection_route_list" act; the result type is the same as
     * getInspectionRouteList.
     */
    @Override
    public Observable<List<InspectionRoute>> getInspectionRouteIdNameList(long company) {
        return inspectionService.inspection_route_list("inspection_route_list", company)
                .map(new Func1<CommonResponse<List<InspectionRoute>>, List<InspectionRoute>>() {
                    @Override
                    public List<InspectionRoute> call(CommonResponse<List<InspectionRoute>> data) {
                        return data.data;
                    }
                });
    }

    /**
     * Removes a route through the disable endpoint; the int id is widened to long for the query.
     */
    @Override
    public Observable<Boolean> deleteRoute(int routId) {
        return inspectionService.disable_inspection_route("disable_inspection_route", routId).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse data) {
                return data.success;
            }
        });
    }

    /**
     * Removes a plan through the disable endpoint and emits only the success flag.
     */
    @Override
    public Observable<Boolean> deletePlan(int planId) {
        return inspectionService.disable_inspection_plan("disable_inspection_plan", planId).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse data) {
                return data.success;
            }
        });
    }

    /**
     * Converts the route into an edit body with InspectionRequest.editRoute and reports only the
     * success flag.
     */
    @Override
    public Observable<Boolean> editRoute(InspectionRoute data) {
        InspectionRequest.EditRoute addRoute = InspectionRequest.editRoute(data);
        return inspectionService.edit_inspection_route("edit_inspection_route", addRoute).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse commonResponse) {
                return commonResponse.success;
            }
        });
    }

    /**
     * Posts through the EditPlan overload of edit_inspection_plan; editInspectionPlanDate uses the
     * same act with a different body type.
     */
    @Override
    public Observable<Boolean> editPlan(InspectionPlanDetails data) {
        InspectionRequest.EditPlan addPlan = InspectionRequest.editPlan(data);
        return inspectionService.edit_inspection_plan("edit_inspection_plan", addPlan).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse commonResponse) {
                return commonResponse.success;
            }
        });
    }

    /**
     * Creates inspection work orders in one request from a template order, the chosen plan dates
     * and the processing times.
     */
    @Override
    public Observable<Boolean> batchAddInspection(WorkOrder workOrder, List<InspectionPlanDate> days, List<ProDate> procExecuteTime) {
        // All three inputs go into one AddInspection body, so the server receives them together in
        // a single POST.
        WorkOrderRequest.AddInspection inspection = new WorkOrderRequest.AddInspection(workOrder, days, procExecuteTime);
        return inspectionService.batch_add_inspection_work_order("batch_add_inspection_work_order", inspection)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        return response.success;
                    }
                });
    }

    /**
     * Fetches one record's details through the v2 recorddetail endpoint.
     */
    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordDetails(long recordId, long stationId) {
        // The act value is sent along with the path; recordId and stationId go out as the id and
        // station queries.
        return inspectionService.inspection_station_record_details("inspection_station_record_details", recordId, stationId)
                .map(new Func1<CommonResponse<InspectionStationRecordDetails>, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(CommonResponse<InspectionStationRecordDetails> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationRecordTotalDetails(long recordId, long stationId, long dateId, boolean isLocal) {
        return null;
    }

    /**
     * Fetches voltage information for a station and emits the payload without checking success.
     */
    @Override
    public Observable<InspectionStationRecordDetails> inspectionStationVoltInfo(long stationId) {
        return inspectionService.inspection_station_volt_info_by_station("inspection_station_volt_info_by_station", stationId)
                .map(new Func1<CommonResponse<InspectionStationRecordDetails>, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(CommonResponse<InspectionStationRecordDetails> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Sends the edited record and reports only whether the server accepted it; the returned
     * details are dropped.
     */
    @Override
    public Observable<Boolean> updateInspectionStationRecord(InspectionStationRecordDetails stationRecordDetails) {
        // Wrapping the details in UpdateInspectionStationRecord makes Java bind the first
        // update_inspection_station_record overload.
        InspectionRequest.UpdateInspectionStationRecord update = new InspectionRequest.UpdateInspectionStationRecord(stationRecordDetails);
        return inspectionService.update_inspection_station_record("update_inspection_station_record", update)
                .map(new Func1<CommonResponse<InspectionStationRecordDetails>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<InspectionStationRecordDetails> response) {
                        return response.success;
                    }
                });
    }

    /**
     * Marks a record as started and sends it together with the check-in data; emits the server's
     * updated details.
     */
    @Override
    public Observable<InspectionStationRecordDetails> startStationRecord(InspectionStationRecordDetails stationRecordDetails, TourChecKInAdd tourChecKInAdd) {
        // Changes the caller's object before the request is sent, so the caller's copy shows
        // status 1 even if the call later fails.
        stationRecordDetails.status = 1;
        // The second argument 1 matches the status just set; the StartInspectionStationRecord body
        // type selects the start overload.
        InspectionRequest.StartInspectionStationRecord start = new InspectionRequest.StartInspectionStationRecord(stationRecordDetails, 1, tourChecKInAdd);
        return inspectionService.update_inspection_station_record("update_inspection_station_record", start)
                .map(new Func1<CommonResponse<InspectionStationRecordDetails>, InspectionStationRecordDetails>() {
                    @Override
                    public InspectionStationRecordDetails call(CommonResponse<InspectionStationRecordDetails> response) {
                        // Emits null when success is false; RxJava 1 allows null values, so
                        // subscribers must check for it.
                        return response.success ? response.data : null;
                    }
                });
    }

    /**
     * Finishes a record and reports only the success flag.
     */
    @Override
    public Observable<Boolean> finishStationRecord(InspectionStationRecordDetails details) {
        // The FinishInspectionStationRecord body type binds the finish overload, whose response
        // payload is InspectionStationRecord instead of the details type.
        InspectionRequest.FinishInspectionStationRecord finish = new InspectionRequest.FinishInspectionStationRecord(details);
        return inspectionService.update_inspection_station_record("update_inspection_station_record", finish)
                .map(new Func1<CommonResponse<InspectionStationRecord>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<InspectionStationRecord> response) {
                        return response.success;
                    }
                });
    }

    /**
     * Deletes a record by id and reports the success flag, not the Boolean payload.
     */
    @Override
    public Observable<Boolean> deleteStationRecord(long recordId) {
        return inspectionService.delete_inspection_station_record("delete_inspection_station_record", recordId)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        return response.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteStationRecord(long recordId, long dateId, boolean isLocal) {
        return null;
    }

    /**
     * Lists station records and chooses between the short and the long query depending on whether
     * any filter beyond status and company is set.
     */
    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordList(String status, long company, long station, long create_user, long proc_user, long team, long create_date_start, long create_date_end, long proc_start, long proc_end) {
        // Every filter must be below 1 to take the short form; if any one is 1 or more, for
        // example station=5 with all others 0, the long form is used.
        if (station < 1 && team < 1 && create_date_start < 1 && create_date_end < 1 && proc_user < 1 && create_user < 1 && proc_start < 1 && proc_end < 1) {
            return inspectionService.inspection_station_record_list("inspection_station_record_list", status, company)
                    .map(new Func1<CommonResponse<List<InspectionStationRecordItem>>, List<InspectionStationRecordItem>>() {
                        @Override
                        public List<InspectionStationRecordItem> call(CommonResponse<List<InspectionStationRecordItem>> response) {
                            return response.data;
                        }
                    });
        } else {
            // The long form sends all filters, including unset ones as their passed values, in the
            // order the service declares: station, create_user, proc_user, team, then the date
            // bounds.
            return inspectionService.inspection_station_record_list("inspection_station_record_list", status, company, station, create_user, proc_user, team, create_date_start, create_date_end, proc_start, proc_end)
                    .map(new Func1<CommonResponse<List<InspectionStationRecordItem>>, List<InspectionStationRecordItem>>() {
                        @Override
                        public List<InspectionStationRecordItem> call(CommonResponse<List<InspectionStationRecordItem>> response) {
                            return response.data;
                        }
                    });
        }
    }

    @Override
    public Observable<List<InspectionStationRecordItem>> inspectionStationRecordTotalList(String status, long company, long station, long create_user, long proc_user, long team, long create_date_start, long create_date_end, long proc_start, long proc_end) {
        return null;
    }

    /**
     * Sends a new device order with PUT and reports only the success flag.
     */
    @Override
    public Observable<Boolean> updateInspectionOrder(List<InspectionDevice> items) {
        // The list is wrapped in UpdateInspectionOrder, which is the whole request body.
        return inspectionService.update_inspection_order(new InspectionRequest.UpdateInspectionOrder(items))
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }
}
