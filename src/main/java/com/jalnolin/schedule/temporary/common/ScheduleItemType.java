/*
 * Names four distinct schedule item kinds as enum constants.
 */
package com.jalnolin.schedule.temporary.common;

public enum ScheduleItemType {
    LEFT_STATION_NAME, TOP_WEEK_LIST, MIDDLE_SCHEDULE_CONTENT, TIME_COUNT;
}
