/*
 * Extends a schedule entry with a check-in or check-out request and is built by copying a
 * ScheduleCheck.
 */
package com.jalnolin.common.model;

public class UpdateScheduleCheckIn extends ScheduleContent {
    public int ischeck_on; // 签到 1 签退 2
    public TourChecKInAdd check_in;

    /**
     * Copies the schedule fields from scheduleCheck; ischeck_on and check_in are left for the
     * caller, so ischeck_on stays 0 until set.
     */
    public UpdateScheduleCheckIn(ScheduleCheck scheduleCheck){
        this.ymd = scheduleCheck.ymd;
        this.station = scheduleCheck.station;
        this.member = scheduleCheck.member;
        this.duty = scheduleCheck.duty;
        this.remark = scheduleCheck.remark;
        this.start_hms = scheduleCheck.start_hms;
        this.end_hms = scheduleCheck.end_hms;
        this.team = scheduleCheck.team;
        this.check_on = scheduleCheck.check_on;
        this.check_off = scheduleCheck.check_off;
    }

    /**
     * Pairs CHECK_ON and CHECK_OFF with the codes 1 and 2 that ischeck_on uses; the constructor
     * always replaces the field's default 0.
     */
    enum CheckOnType {
        CHECK_ON(1),
        CHECK_OFF(2);

        int value = 0;

        private CheckOnType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }



}
