/*
 * Holder for a weekday label and a day label, shown as headers.
 */
package com.jalnolin.schedule.worksortdatavo;

public class UserWeekDay {
    public String dayweek;
    public String day;
}
