package com.jalnolin.schedule.commonutils;

import android.content.Context;

import java.util.Calendar;

/**
 * Calendar helpers of the duty schedule. Months are numbered from 1; weekdays from 0 (Sunday)
 * to 6 (Saturday).
 */
public class DateWorkSortUtils {

    /**
     * Short weekday names, Sunday first, indexed like geteveryDayWeek.
     */
    public static final String[] weekName = {"日", "一", "二", "三", "四", "五", "六"};

    private DateWorkSortUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Days in the month; month 0 is December of the year before, month 13 January of the next.
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Drops the current time fields so only the date set below counts.
        c.clear();
        // Calendar months count from 0. Lenient rollover turns month 0 and month 13 into the
        // neighbouring years.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the date, 0 for Sunday to 6 for Saturday.
     */
    public static int geteveryDayWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one gives an index into
        // weekName.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Weekday name of the date, from weekName.
     */
    public static String getEweek(int year, int month, int day) {
        return weekName[geteveryDayWeek(year, month, day)];
    }

    /**
     * Splits a yyyyMMdd number into {year, month, day}; null when it is no valid date.
     */
    public static int[] getYMD(int ymd) {
        int year = ymd / 10000;
        // 123456 splits into year 12, month 34 and day 56, which the check below rejects.
        int month = ymd / 100 % 100;
        int day = ymd % 100;
        // The month range is checked before getMonthDays, which would otherwise roll a bad month
        // into another year.
        if (year < 1 || month < 1 || month > 12 || day < 1 || day > getMonthDays(year, month)) {
            return null;
        }
        return new int[]{year, month, day};
    }
}
