/*
 * Converts between times and text: RFC 822 strings in GMT, packed integer dates and times into
 * Date, relative "ago" labels, today/yesterday-prefixed timestamps and day-range bounds for named
 * periods. Relative labels fall back to formatTimeString for gaps of a day or more, which picks a
 * pattern by comparing the target Time with now. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.text.format.Time;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtils {
    private final static String RFC822_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss z";
    private final static String GMT = "GMT";

    public static String getCurrentGMT() {
        return formatRfc822Date(new Date());
    }

    public static String formatRfc822Date(Date date) {
        return getRfc822DateFormat().format(date);
    }

    public static Date parseRfc822Date(String date) throws ParseException {
        return getRfc822DateFormat().parse(date);
    }

    /**
     * A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; the US
     * locale and GMT zone keep day and month names and the zone independent of the device.
     */
    private static DateFormat getRfc822DateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(RFC822_DATE_FORMAT, Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, GMT));
        return format;
    }

    /**
     * ymd packs year*10000 + month*100 + day and hms packs hour*10000 + minute*100 + second, so
     * hms 134502 gives 13:45:02. The month is decremented because Calendar months start at 0, and
     * ms is added afterwards, so values over 999 carry into seconds. Fields are read in the
     * default time zone.
     */
    public static Date parseDateTime(int ymd, int hms, int ms) {
        final int year = ymd / 10000;
        final int month = (ymd / 100) % 100 - 1;
        final int day = ymd % 100;
        final int hour = hms / 10000;
        final int minute = (hms / 100) % 100;
        final int second = hms % 100;
        GregorianCalendar cal = new GregorianCalendar(year, month, day, hour, minute, second);
        cal.add(GregorianCalendar.MILLISECOND, ms);
        return cal.getTime();
    }

    /**
     * Uses the absolute gap, so future times read like past ones. Under 60,000 ms counts seconds,
     * under 3,600,000 minutes, under 86,400,000 hours, and longer gaps go to formatTimeString. A
     * gap of 7,250,000 ms gives c = 2 and the text "2" followed by hours_ago.
     */
    public static String formatDateTime(Context context, long when) {
        String text = null;
        long now = System.currentTimeMillis();
        long result = Math.abs(now - when);
        if (result < 60000) {
            long c = result / 1000;
            if (c == 0) {
                text = context.getString(R.string.just_now);
            } else if (c == 1) {
                text = context.getString(R.string.one_second_ago);
            } else {
                text = "" + c + context.getString(R.string.seconds_ago);
            }
        } else if (result >= 60000 && result < 3600000) {
            long c = result / 60000;
            if (c == 1) {
                text = context.getString(R.string.one_minute_ago);
            } else {
                text = "" + c + context.getString(R.string.minutes_ago);
            }
        } else if (result >= 3600000 && result < 86400000) {
            long c = result / 3600000;
            if (c == 1) {
                text = context.getString(R.string.one_hour_ago);
            } else {
                text = "" + c + context.getString(R.string.hours_ago);
            }
        } else {
            text = formatTimeString(context, when);
        }
        return text;
    }

    /**
     * Converts the packed fields with parseDateTime, then labels the result relative to now.
     */
    public static String formatDateTime(Context context, int ymd, int hms, int ms) {
        Date date = parseDateTime(ymd, hms, ms);
        return formatDateTime(context, date.getTime());
    }

    private final static String DATEFORMAT_Y_M_D = "yyyy-MM-dd";
    private final static String DATEFORMAT_M_D = "MM-dd";
    private final static String DATEFORMAT_H_M_S = "HH:mm:ss";

    private final static String DATEFORMAT_Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";
    private final static String DATEFORMAT_Y_M_D_H_M_S_SSS = "yyyy-MM-dd HH:mm:ss SSS";
    private final static String DATEFORMAT_M_D_H_M_S = "MM-dd HH:mm:ss";
    private final static String DATEFORMAT_M_D_H_M_S_SSS = "MM-dd HH:mm:ss SSS";
    private final static String DATEFORMAT_H_M_S_SSS = "HH:mm:ss SSS";


    public static String formatHMSString(long when) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_H_M_S);
        return sdf.format(when);
    }

    public static String formatTimeString(long when) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_Y_M_D_H_M_S);
        return sdf.format(when);
    }

    public static String formatTimeString(Context context, long when) {
        return formatTimeString(context, when, false);
    }

    /**
     * Drops a " 000" millisecond field, so times falling exactly on a second print like the plain
     * variant; any other " 000" in the text is removed too.
     */
    public static String formatTimeWithSSSString(Context context, long when) {
        String temp = formatTimeString(context, when, true);
        temp = temp.replace(" 000", "");
        return temp;
    }

    /**
     * A different year shows the full date; today or yesterday shows only the time, since
     * formatTimeString adds the word; other days this year show month-day plus time. Yesterday is
     * only recognised within the same year because the year check runs first.
     */
    private static String getYMDHMSFormatString(Time then, Time now) {
        String formatStr;
        if (then.year != now.year) {
            formatStr = DATEFORMAT_Y_M_D_H_M_S;
        } else if (then.yearDay == now.yearDay || then.yearDay == now.yearDay - 1) {
            formatStr = DATEFORMAT_H_M_S;
        } else {
            formatStr = DATEFORMAT_M_D_H_M_S;
        }
        return formatStr;
    }

    private static String getYMDHMSSSSFormatString(Time then, Time now) {
        String formatStr;
        if (then.year != now.year) {
            formatStr = DATEFORMAT_Y_M_D_H_M_S_SSS;
        } else if (then.yearDay == now.yearDay || then.yearDay == now.yearDay - 1) {
            formatStr = DATEFORMAT_H_M_S_SSS;
        } else {
            formatStr = DATEFORMAT_M_D_H_M_S_SSS;
        }
        return formatStr;
    }

    /**
     * Time.set and setToNow use the default zone, so today and yesterday follow the device's
     * calendar day. The prefix test matches the pattern choice, so a time-only pattern always gets
     * a word in front.
     */
    private static String formatTimeString(Context context, long when, boolean withSSS) {
        Time then = new Time();
        then.set(when);
        Time now = new Time();
        now.setToNow();
        String formatStr;
        if (withSSS) {
            formatStr = getYMDHMSSSSFormatString(then, now);
        } else {
            formatStr = getYMDHMSFormatString(then, now);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String temp = sdf.format(when);
        if (then.year == now.year && then.yearDay == now.yearDay) {
            StringBuffer sb = new StringBuffer();
            sb.append(context.getString(R.string.date_today)).append(" ").append(temp);
            temp = sb.toString();
        } else if (then.year == now.year && now.yearDay - then.yearDay == 1) {
            StringBuffer sb = new StringBuffer();
            sb.append(context.getString(R.string.date_yesterday)).append(" ").append(temp);
            temp = sb.toString();
        }
        return temp;
    }

    /**
     * Today and yesterday return only the localised word; other days this year use MM-dd and other
     * years yyyy-MM-dd, including future days of the same year.
     */
    public static String formatDateString(Context c, long when) {
        Time then = new Time();
        then.set(when);
        Time now = new Time();
        now.setToNow();
        String formatStr;
        if (then.year != now.year) {
            formatStr = DATEFORMAT_Y_M_D;
        } else if (then.yearDay == now.yearDay - 1) {
            return c.getString(R.string.date_yesterday);
        } else if (then.yearDay == now.yearDay) {
            return c.getString(R.string.date_today);
        } else {
            formatStr = DATEFORMAT_M_D;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String s = sdf.format(when);
        // Strips a leading zero from a five-character MM-dd, so 0M-dd becomes M-dd; yyyy-MM-dd has
        // ten characters and is kept.
        if (s != null && s.length() == 5 && s.substring(0, 1).equals("0")) {
            return s.substring(1);
        } else {
            return s;
        }
    }

    /**
     * Period names accepted by getStartEndInt.
     */
    public final static String TODAY = "today";
    public final static String YESTERDAY = "yesterday";
    public final static String THIS_WEEK = "this_week";
    public final static String THIS_MONTH = "this_month";
    public final static String THIS_YEAR = "this_year";

    /**
     * Returns {start, end}, each from TimeUtils.timeFormatYmd on a midnight calendar time.
     * YESTERDAY first shifts back 24 hours; both day types give equal bounds. THIS_WEEK spans
     * Sunday to Saturday, THIS_MONTH day 1 to getActualMaximum, THIS_YEAR the first to last day of
     * the year. An unknown type returns {0, 0}; a null type throws NullPointerException.
     */
    public static int[] getStartEndInt(long timestamp, String type) {
        Calendar calendar = Calendar.getInstance();
        long timeYesterday = timestamp - 24 * 60 * 60 * 1000;
        calendar.setTimeInMillis(type.equals(YESTERDAY) ? timeYesterday : timestamp);
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.AM_PM);
        int start = 0;
        int end = 0;
        if (type.equals(TODAY) || type.equals(YESTERDAY)) {
            start = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
            end = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
        } else if (type.equals(THIS_WEEK)) {
            calendar.clear(Calendar.DAY_OF_WEEK);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            start = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            end = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
        } else if (type.equals(THIS_MONTH)) {
            calendar.clear(Calendar.DAY_OF_WEEK);
            calendar.clear(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            start = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            end = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
        } else if (type.equals(THIS_YEAR)) {
            calendar.clear(Calendar.DAY_OF_WEEK);
            calendar.clear(Calendar.DAY_OF_MONTH);
            calendar.clear(Calendar.DAY_OF_YEAR);
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            start = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
            calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
            end = TimeUtils.timeFormatYmd(calendar.getTimeInMillis());
        }
        int[] ints = new int[2];
        ints[0] = start;
        ints[1] = end;
        return ints;
    }

    /**
     * Formats with the given pattern in the default locale and time zone.
     */
    public static String getStrFromTimestamp(long timeStamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d = new Date(timeStamp);
        return sdf.format(d);
    }

    /**
     * Mutates and returns the same calendar; milliseconds keep their old value.
     */
    public static Calendar getMonthStart(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Setting day 1 and rolling back one day wraps inside the month to its last day, because roll
     * does not carry into MONTH; the calendar is mutated in place and milliseconds are untouched.
     */
    public static Calendar getMonthEnd(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDate);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    /**
     * month is 1-based; the same day-1-then-roll step yields the month's length, so month 2 of a
     * leap year gives 29.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }
}
