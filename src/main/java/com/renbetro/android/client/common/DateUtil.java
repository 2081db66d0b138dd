package com.renbetro.android.client.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic. Months are numbered from 1. An offset type is a date pattern letter group:
 * "yyyy" (years), "MM" (months) or "dd" (days).
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * Days in the month (February of a leap year has 29).
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clears the current time of day. Day 1 keeps the month from rolling over, as day 31 would
        // in a shorter month.
        c.clear();
        // Calendar months count from 0: month 2 sets February, which gives 29 in a leap year.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Same as getMonthDays.
     */
    public static int getDaysByYearMonth(int year, int month) {
        return getMonthDays(year, month);
    }

    /**
     * The time moved by amount units of offsetType; an unknown type moves by days.
     */
    public static long offset(long time, String offsetType, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Adding months keeps the day in range: 31 January plus one month is the last day of
        // February.
        c.add(field(offsetType), amount);
        return c.getTimeInMillis();
    }

    /**
     * The date moved by amount units of offsetType; a null date counts from now.
     */
    public static Date offset(Date date, String offsetType, int amount) {
        long time = date == null ? System.currentTimeMillis() : date.getTime();
        return new Date(offset(time, offsetType, amount));
    }

    public static String toString(long time, String pattern) {
        // A new formatter per call, since a SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Start (00:00) of the last day of the year of the yyyyMMdd date, in milliseconds.
     */
    public static long getYearLast(String yyyyMMdd) {
        Calendar c = parse(yyyyMMdd);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        // December always has 31 days, so no lookup is needed.
        c.set(Calendar.DAY_OF_MONTH, 31);
        return c.getTimeInMillis();
    }

    /**
     * Start (00:00) of the last day of the month of the yyyyMMdd date, in milliseconds.
     */
    public static long lastday(String yyyyMMdd) {
        Calendar c = parse(yyyyMMdd);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    private static Calendar parse(String yyyyMMdd) {
        Calendar c = Calendar.getInstance();
        try {
            // Parsing is lenient: a day past the month's end, such as 0230, rolls into the next
            // month instead of failing. The time comes out as 00:00 in the default time zone.
            c.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(yyyyMMdd));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyyMMdd date: " + yyyyMMdd, e);
        }
        return c;
    }

    private static int field(String offsetType) {
        if ("yyyy".equals(offsetType)) {
            return Calendar.YEAR;
        } else if ("MM".equals(offsetType)) {
            return Calendar.MONTH;
        }
        // Any other type, null included, moves by days.
        return Calendar.DAY_OF_MONTH;
    }
}
