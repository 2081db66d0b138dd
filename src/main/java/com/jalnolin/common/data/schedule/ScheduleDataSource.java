/*
 * Declares the schedule operations shared by the remote and local sources. Each returns an rx
 * Observable, so callers subscribe for the result instead of blocking. Queries take team, station,
 * member or user ids and, for ranges, a start and an end bound. Writes take model objects or a
 * CommonResponse wrapper and report a Boolean or a Long.
 */
package com.jalnolin.common.data.schedule;

import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleName;
import com.jalnolin.common.model.ScheduleStation;
import com.jalnolin.common.model.UpdateScheduleCheckIn;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import rx.Observable;

public interface ScheduleDataSource {
    Observable<List<ScheduleContent>> TeamScheduleContent(long id, long firstYMD, long endYMD);

    Observable<List<ScheduleName>> scheduleMemberListByStation(long station);

    Observable<Boolean> SaveScheduleContent(long team, List<ScheduleContent> scheduleContents);

    Observable<List<ScheduleContent>> ScheduleContentByMember(long team, long firstTime, long endTime, long member);
    /**
     * Takes the same arguments as ScheduleContentByMember, with a station id in place of the
     * member id. Every implementer must keep the name as spelled here.
     */
    Observable<List<ScheduleContent>> ScheduleContentByStaion(long team, long startTime, long endTime, long station);

    Observable<List<ScheduleDutyMode>> scheduleModeByTeam(long team);

    /**
     * Add and update take the whole CommonResponse around a list, while deleteDuty takes a wrapper
     * around a single ScheduleDutyMode.
     */
    Observable<Boolean> addScheduleMode(CommonResponse<List<ScheduleDutyMode>> data);

    Observable<Boolean> updateScheduleMode(CommonResponse<List<ScheduleDutyMode>> data);

    /**
     * Its bounds are int, while the content queries use long bounds. The repository passes all
     * five values through unchanged.
     */
    Observable<Integer> schedulingExistByYmd(long team, long station, long member, int ymd, int endYmd);

    Observable<Boolean> deleteDuty(CommonResponse<ScheduleDutyMode> data);

    Observable<List<ScheduleCheck>> scheduling_of_checkin(int ymd, long user);

    Observable<Long> updateCheckInSchedule(UpdateScheduleCheckIn data);

    Observable<ScheduleStation> queryAllStationOfCompany(long company,int startYmd,int endYmd,long user);

}
