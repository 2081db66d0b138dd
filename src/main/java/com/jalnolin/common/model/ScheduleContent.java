/*
 * Serializable base for one scheduling entry with team, day, member, station, duty, check times
 * and start and end fields, extended by ScheduleCheck and ScheduleIteam.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class ScheduleContent implements Serializable{
    public long team;
    public long ymd;
    public long member;
    public long station;
    public String remark;
    public long check_on;
    public long check_off;
    public int duty;
    public int start_hms;
    public int end_hms;
}
