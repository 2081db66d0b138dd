/*
 * Implements the schedule data source over HTTP. Each method calls one endpoint of the nested
 * ScheduleServer interface, passes a fixed "act" query value that names the server operation, and
 * maps the CommonResponse envelope to what the caller needs. Queries emit the data field, writes
 * emit the success flag, and the existence check emits a count. Results are RxJava Observables
 * from Retrofit's call adapter, so a request goes out when a caller subscribes, and the caller
 * chooses the threads. The constructor builds the ScheduleServer proxy once from the injected
 * Retrofit, and every method shares it.
 */
package com.jalnolin.common.data.schedule.remote;

import com.jalnolin.common.data.schedule.ScheduleDataSource;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleName;
import com.jalnolin.common.model.ScheduleStation;
import com.jalnolin.common.model.UpdateScheduleCheckIn;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.service.impl.schedule.SaveScheduleContent;

import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class ScheduleRemoteDataSource implements ScheduleDataSource {

    private Logger mLogger = Logger.getLogger(getClass());

    private final OkHttpClient client;

    /**
     * Retrofit builds this proxy from the annotations on ScheduleServer. Relative paths such as
     * "scheduling" resolve against the base URL of the injected Retrofit.
     */
    private final ScheduleServer scheduleServer;

    /**
     * The Dagger factory calls this constructor with the bound Retrofit. That Retrofit needs an
     * RxJava call adapter and a converter for CommonResponse, or the endpoint calls fail.
     */
    @Inject
    public ScheduleRemoteDataSource(Retrofit retrofit) {
        client = new OkHttpClient();
        scheduleServer = retrofit.create(ScheduleServer.class);
    }

    @Override
    public Observable<List<ScheduleContent>> TeamScheduleContent(long teamid, long startime, long endtime) {
        return scheduleServer.team_ScheduleContent("query", teamid, startime, endtime)
                .map(new Func1<CommonResponse<List<ScheduleContent>>, List<ScheduleContent>>() {
                    @Override
                    public List<ScheduleContent> call(CommonResponse<List<ScheduleContent>> resp) {
                        return resp.data;
                    }
                });
    }

    @Override
    public Observable<List<ScheduleName>> scheduleMemberListByStation(long station) {
        return scheduleServer.query_schedule_member_by_station("member_list", station)
                .map(new Func1<CommonResponse<List<ScheduleName>>, List<ScheduleName>>() {
                    @Override
                    public List<ScheduleName> call(CommonResponse<List<ScheduleName>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> SaveScheduleContent(long team,List<ScheduleContent> schedules) {
        SaveScheduleContent save_scheduleContent = new SaveScheduleContent();
        save_scheduleContent.data = schedules;
        save_scheduleContent.team = team;
        return scheduleServer.save_scheduleContent("save", save_scheduleContent)
                .map(new Func1<CommonResponse<SaveScheduleContent>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<SaveScheduleContent> resp) {
                        return resp.success;
                    }
                });
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByMember(long team, long startime, long endtime, long memberID) {
        return scheduleServer.query_schedule_content_by_memeber("query", team, startime, endtime,memberID)
                .map(new Func1<CommonResponse<List<ScheduleContent>>, List<ScheduleContent>>() {
                    @Override
                    public List<ScheduleContent> call(CommonResponse<List<ScheduleContent>> resp) {
                        return resp.data;
                    }
                });
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByStaion(long teamid, long startime, long endtime, long stationID) {
        return scheduleServer.query_schedule_station_content("query", teamid, startime, endtime, stationID)
                .map(new Func1<CommonResponse<List<ScheduleContent>>, List<ScheduleContent>>() {
                    @Override
                    public List<ScheduleContent> call(CommonResponse<List<ScheduleContent>> resp) {
                        return resp.data;
                    }
                });
    }

    @Override
    public Observable<List<ScheduleDutyMode>> scheduleModeByTeam(long team) {
        return scheduleServer.duty_list("duty_list",team)
                .map(new Func1<CommonResponse<List<ScheduleDutyMode>>, List<ScheduleDutyMode>>() {
                    @Override
                    public List<ScheduleDutyMode> call(CommonResponse<List<ScheduleDutyMode>> resp) {
                        return resp.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> addScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return scheduleServer.add_duty("add_duty",data)
                .map(new Func1<CommonResponse<List<ScheduleDutyMode>>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<List<ScheduleDutyMode>> resp) {
                        String msg = resp.msg;
                        List<ScheduleDutyMode> data = resp.data;
                        return resp.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return scheduleServer.update_duty("update_duty",data)
                .map(new Func1<CommonResponse<List<ScheduleDutyMode>>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<List<ScheduleDutyMode>> listCommonResponse) {
                        return listCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<Integer> schedulingExistByYmd(long team, long station, long member, int start_ymd, int end_ymd) {
        return scheduleServer.scheduling_exist_by_ymd("scheduling_exist_by_ymd",team,station,member,start_ymd,end_ymd)
                .map(new Func1<CommonResponse<List<ScheduleContent>>, Integer>() {
                    @Override
                    public Integer call(CommonResponse<List<ScheduleContent>> listCommonResponse) {
                        if(!listCommonResponse.success){
                            return 0;
                        }
                        return listCommonResponse.data.size();
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteDuty(CommonResponse<ScheduleDutyMode> data) {
        return scheduleServer.delete_duty("delete_duty",data)
                .map(new Func1<CommonResponse<ScheduleDutyMode>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<ScheduleDutyMode> scheduleDutyModeCommonResponse) {
                        return scheduleDutyModeCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<List<ScheduleCheck>> scheduling_of_checkin(int ymd, long user) {
        return scheduleServer.scheduling_of_checkin("scheduling_of_checkin",user,ymd)
                .map(new Func1<CommonResponse<List<ScheduleCheck>>, List<ScheduleCheck>>() {
                    @Override
                    public List<ScheduleCheck> call(CommonResponse<List<ScheduleCheck>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<Long> updateCheckInSchedule(UpdateScheduleCheckIn data) {
        return scheduleServer.update_check_scheduling("update_check_scheduling",data)
                .map(new Func1<CommonResponse<Long>, Long>() {
                    @Override
                    public Long call(CommonResponse<Long> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<ScheduleStation> queryAllStationOfCompany(long company, int start_ymd, int end_ymd, long user) {
        return scheduleServer.query_station_include_sub("query_station_include_sub",company,start_ymd,end_ymd,user)
                .map(new Func1<CommonResponse<ScheduleStation>, ScheduleStation>() {
                    @Override
                    public ScheduleStation call(CommonResponse<ScheduleStation> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Retrofit endpoint declarations. Many methods share a path: five GETs and five POSTs go to
     * "scheduling". Only the act value and the set of query parameters tell their requests apart.
     */
    interface ScheduleServer {

        @GET("scheduling")
        Observable<CommonResponse<List<ScheduleContent>>> team_ScheduleContent(@Query("act") String act, @Query("id") long id, @Query("start") long start, @Query("end") long end);

        @GET("station")
        Observable<CommonResponse<List<ScheduleName>>> query_schedule_member_by_station(@Query("act") String act, @Query("station") long station);

        @POST("scheduling")
        Observable<CommonResponse<SaveScheduleContent>> save_scheduleContent(@Query("act") String act, @Body SaveScheduleContent data);

        @GET("scheduling")
        Observable<CommonResponse<List<ScheduleContent>>> query_schedule_content_by_memeber(@Query("act") String act, @Query("id") long id, @Query("start") long start, @Query("end") long end,@Query("member") long member);

        @GET("scheduling")
        Observable<CommonResponse<List<ScheduleContent>>> query_schedule_station_content(@Query("act") String act, @Query("id") long id, @Query("start") long start, @Query("end") long end,@Query("station") long station);

        @GET("scheduling")
        Observable<CommonResponse<List<ScheduleDutyMode>>> duty_list(@Query("act") String act,@Query("team") long team);

        @POST("scheduling")
        Observable<CommonResponse<List<ScheduleDutyMode>>> add_duty(@Query("act") String act,@Body CommonResponse<List<ScheduleDutyMode>> data);

        @POST("scheduling")
        Observable<CommonResponse<List<ScheduleDutyMode>>> update_duty(@Query("act") String act,@Body CommonResponse<List<ScheduleDutyMode>> data);

        @GET("scheduling")
        Observable<CommonResponse<List<ScheduleContent>>> scheduling_exist_by_ymd(@Query("act") String act, @Query("team") long team, @Query("station") long station, @Query("member") long member, @Query("start_ymd") int start_ymd, @Query("end_ymd") int end_ymd);

        @POST("scheduling")
        Observable<CommonResponse<ScheduleDutyMode>> delete_duty(@Query("act") String act,@Body CommonResponse<ScheduleDutyMode> data);


        @POST("scheduling")
        Observable<CommonResponse<List<ScheduleCheck>>> scheduling_of_checkin(@Query("act") String act, @Query("user") long user,@Query("ymd") int ymd);

        @POST("scheduling/update")
        Observable<CommonResponse<Long>> update_check_scheduling(@Query("act") String act, @Body UpdateScheduleCheckIn body);

        @GET("scheduling/query")
        Observable<CommonResponse<ScheduleStation>> query_station_include_sub(@Query("act") String act, @Query("company") long company, @Query("start_ymd") int start_ymd, @Query("end_ymd") int end_ymd,@Query("user") long user);

    }

}
