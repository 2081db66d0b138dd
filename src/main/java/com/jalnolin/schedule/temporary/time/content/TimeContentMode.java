/*
 * One cell of the time grid; itemType tells which of the other fields is filled in.
 */
package com.jalnolin.schedule.temporary.time.content;

import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

public class TimeContentMode {
    public UserWeekDay weekDay;
    public String timeGrid;
    public String timeCount;
    ScheduleItemType itemType;
}
