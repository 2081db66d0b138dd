/*
 * Implements every ScheduleDataSource method by returning null instead of an Observable. It
 * ignores all its arguments and keeps no fields or state. The module builds it with the
 * no-argument constructor and binds it under Local, and ScheduleRepository holds it but sends
 * every request to the remote source.
 */
package com.jalnolin.common.data.schedule.local;

import com.jalnolin.common.data.schedule.ScheduleDataSource;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleName;
import com.jalnolin.common.model.ScheduleStation;
import com.jalnolin.common.model.UpdateScheduleCheckIn;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import rx.Observable;

/**
 * Has no constructor or fields, so instances are interchangeable.
 */
public class ScheduleLocalDataSource implements ScheduleDataSource {
    @Override
    public Observable<List<ScheduleContent>> TeamScheduleContent(long id, long firstYMD, long endYMD) {
        // Returns null, not an empty Observable, so a caller must test for null before subscribing
        // or chaining an operator.
        return null;
    }

    @Override
    public Observable<List<ScheduleName>> scheduleMemberListByStation(long station) {
        return null;
    }

    @Override
    public Observable<Boolean> SaveScheduleContent(long team, List<ScheduleContent> scheduleContents) {
        // The list passed in is neither read nor kept, and no Boolean is reported.
        return null;
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByMember(long team, long firstTime, long endTime, long member) {
        return null;
    }

    @Override
    public Observable<List<ScheduleContent>> ScheduleContentByStaion(long team, long startTime, long endTime, long station) {
        return null;
    }

    @Override
    public Observable<List<ScheduleDutyMode>> scheduleModeByTeam(long team) {
        return null;
    }

    /**
     * The CommonResponse is ignored. Nothing is stored, and a later scheduleModeByTeam call here
     * still returns null.
     */
    @Override
    public Observable<Boolean> addScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return null;
    }

    @Override
    public Observable<Boolean> updateScheduleMode(CommonResponse<List<ScheduleDutyMode>> data) {
        return null;
    }

    @Override
    public Observable<Integer> schedulingExistByYmd(long team, long station, long member, int ymd, int endYmd) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteDuty(CommonResponse<ScheduleDutyMode> data) {
        return null;
    }

    @Override
    public Observable<List<ScheduleCheck>> scheduling_of_checkin(int ymd, long user) {
        return null;
    }

    @Override
    public Observable<Long> updateCheckInSchedule(UpdateScheduleCheckIn data) {
        return null;
    }

    @Override
    public Observable<ScheduleStation> queryAllStationOfCompany(long company, int startYmd, int endYmd, long user) {
        // Like every method in this class, gives null for any company, bounds or user.
        return null;
    }
}
