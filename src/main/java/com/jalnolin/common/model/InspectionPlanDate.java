/*
 * Per-day inspection plan entry with a helper that lays plan dates out over a calendar month, one
 * entry per day of the month.
 */
package com.jalnolin.common.model;

import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InspectionPlanDate {
    public int plan;
    public int proc_date;
    public String proc_user;
    public String proc_username;
    public int status;
    public int work_order;

    /**
     * Returns one entry per day of the month containing date (epoch seconds). For day n, it takes
     * the first item in dateList whose proc_date falls on that day of the same year and month,
     * otherwise a new entry with default fields. Items from other months are ignored, and if
     * several share a day only the first is used. dateList is scanned in full for each day.
     */
    public static List<InspectionPlanDate> getPlanDateList(int date, List<InspectionPlanDate> dateList) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date * 1000l);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The list length equals the day count DateUtil gives for this year and 1-based month.
        int monthDays = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        List<InspectionPlanDate> monthDateList = new ArrayList<>();
        for (int i = 0; i < monthDays; i++) {
            int day1 = i + 1;
            InspectionPlanDate dateItem = null;
            int day2;
            for (InspectionPlanDate item : dateList) {
                // year and month were saved beforehand, so reusing calendar for each item doesn't
                // disturb them.
                calendar.setTimeInMillis(item.proc_date * 1000l);
                day2 = calendar.get(Calendar.DATE);
                if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month && day2 == day1) {
                    dateItem = item;
                    break;
                }
            }
            if (dateItem == null) {
                dateItem = new InspectionPlanDate();
            }
            monthDateList.add(dateItem);
        }
        return monthDateList;
    }
}
