/*
 * Acts as the single ScheduleDataSource the app injects. It holds one remote and one local source,
 * chosen by the Remote and Local qualifiers on its constructor. Every method passes its arguments
 * unchanged to the remote source and returns that source's Observable as is. Threading, errors and
 * retries are therefore whatever the remote source gives, and all reads and writes reach the
 * remote source.
 */
package com.jalnolin.common.data.schedule;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleName;
import com.jalnolin.common.model.ScheduleStation;
import com.jalnolin.common.model.UpdateScheduleCheckIn;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Carries PerApp, the same annotation the module puts on both sources it provides.
 */
@PerApp
public class ScheduleRepository implements ScheduleDataSource {
    private final ScheduleDataSource scheduleRemoteDataSource;
    private final ScheduleDataSource scheduleLocalDataSource;

    /**
     * Dagger calls this through ScheduleRepository_Factory, passing the Remote-qualified source
     * first and the Local one second. Swapping the qualifiers here would route every call below to
     * the local source instead.
     */
    @Inject
    public ScheduleRepository(@Remote ScheduleDataSource scheduleRemoteDataSource,
                          @Local ScheduleDataSource scheduleLocalDataSource) {
        this.scheduleRemoteDataSource = scheduleRemoteDataSource;
        this.scheduleLocalDataSource = scheduleLocalDataSource;
    }


    /**
     * id goes through as the first argument. The remote source decides how firstYMD and endYMD
     * bound the range.
     */
    @Override
    public Observable<List<ScheduleContent>> TeamScheduleContent(long id, long firstYMD, long endYMD) {
        return scheduleRemoteDataSource.TeamScheduleContent(id,firstYMD,endYMD);
    }

    @Override
    public Observable<List<ScheduleName>> scheduleMemberListByStation(long station) {
        return scheduleRemoteDataSource.scheduleMemberListByStation(station);
    }

    @Override
    public Observable<Boolean> SaveScheduleContent(long team, List<ScheduleContent> scheduleContents) {
        return scheduleRemoteDataSource.SaveScheduleContent(team,scheduleContents);
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByMember(long team, long firstTime, long endTime, long member) {
        return scheduleRemoteDataSource.ScheduleContentByMember(team,firstTime,endTime,member);
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByStaion(long team, long startTime, long endTime, long station) {
        return scheduleRemoteDataSource.ScheduleContentByStaion(team,startTime,endTime,station);
    }
    @Override
    public Observable<List<ScheduleDutyMode>> scheduleModeByTeam(long team) {
        return scheduleRemoteDataSource.scheduleModeByTeam(team);
    }

    @Override
    public Observable<Boolean> addScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return scheduleRemoteDataSource.addScheduleMode(data);
    }

    @Override
    public Observable<Boolean> updateScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return scheduleRemoteDataSource.updateScheduleMode(data);
    }

    /**
     * The Integer comes straight from the remote source. This class neither reads nor checks it.
     */
    @Override
    public Observable<Integer> schedulingExistByYmd(long team, long station, long member, int ymd, int endYmd) {
        return scheduleRemoteDataSource.schedulingExistByYmd(team,station,member,ymd,endYmd);
    }

    @Override
    public Observable<Boolean> deleteDuty(CommonResponse<ScheduleDutyMode> data) {
        return scheduleRemoteDataSource.deleteDuty(data);
    }

    @Override
    public Observable<List<ScheduleCheck>> scheduling_of_checkin(int ymd, long user) {
        return scheduleRemoteDataSource.scheduling_of_checkin(ymd,user);
    }

    /**
     * Returns the remote source's Long unchanged, without inspecting it.
     */
    @Override
    public Observable<Long> updateCheckInSchedule(UpdateScheduleCheckIn data) {
        return scheduleRemoteDataSource.updateCheckInSchedule(data);
    }

    /**
     * company and user are long and the bounds are int, as in the interface, so callers must not
     * widen the bounds.
     */
    @Override
    public Observable<ScheduleStation> queryAllStationOfCompany(long company, int startYmd, int endYmd, long user) {
        return scheduleRemoteDataSource.queryAllStationOfCompany(company,startYmd,endYmd,user);
    }
}
