/*
 * Plain holder for a team's named duty with its start and end fields.
 */
package com.jalnolin.common.model;

public class ScheduleDutyMode {
    public long team;
    public String name;
    public int duty;
    public int start_hms;
    public int end_hms;
}
