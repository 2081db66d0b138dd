/*
 * Date helpers built on SimpleDateFormat with the China locale. They format epoch milliseconds or
 * a file's modification time with fixed patterns, reformat or parse date strings, and cut year,
 * month or day prefixes from compact yyyyMMdd text. Each call builds its own formatter. Parse
 * failures are printed and turned into an empty string or zero instead of being thrown.
 */
package com.jalnolin.common.app.imageselector.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String TAG = "TimeUtils";

    public static final String PATTERN = "yyyy.MM.dd";
    public static final String PATTERN_HM = "HH:mm";
    public static final String PATTERN_HMS = "HH:mm:ss";

    public static final String PATTERN_MD = "MM.dd";

    public static final String PATTERN_YMD = "yyyyMMdd";

    public static final String YMD = "yyyy-MM-dd";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String YMDHMS_comma = "yyyy.MM.dd HH:mm:ss";


    /**
     * The formatter uses the device's default time zone, so the same millis can give different
     * dates on devices set to different zones.
     */
    public static String timeFormat(long timeMillis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(new Date(timeMillis));
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, PATTERN);
    }

    public static String formatDateToHms(long time) {
        return timeFormat(time, PATTERN_HMS);
    }

    public static String formatDateToHm(long time) {
        return timeFormat(time, PATTERN_HM);
    }


    /**
     * A file that does not exist yields the fixed fallback string rather than a formatted time.
     */
    public static String formatPhotoDate(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        return "1970.01.01";
    }

    /**
     * Parses and re-emits the text with the same pattern, which normalises it; for example, a
     * single-digit month parsed with PATTERN comes back padded to two digits. Unparseable text
     * returns the empty string.
     */
    public static String timeFormat(String time, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        String resultTime = "";
        try {
            Date parseDate = simpleDateFormat.parse(time);
            resultTime = simpleDateFormat.format(parseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultTime;
    }

    /**
     * Returns epoch seconds, not milliseconds, by dividing by 1000; text that does not parse
     * returns 0.
     */
    public static long strFormatDate(String pattern, String strDate) {
        SimpleDateFormat format = null;
        long iTime = 0;
        try {
            format = new SimpleDateFormat(pattern, Locale.CHINA);
            Date d = null;
            d = format.parse(strDate);
            iTime = d.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return iTime;
    }

    /**
     * The eight digits run year first, then month, then day, so comparing the resulting ints
     * follows calendar order.
     */
    public static int timeFormatYmd(long timeMillis) {
        String s = timeFormat(timeMillis, PATTERN_YMD);
        return Integer.parseInt(s);
    }


    /**
     * Expects yyyyMMdd-style text: year keeps the first 4 characters, month 6 and day 8. Any other
     * type returns null, and text shorter than the cut throws StringIndexOutOfBoundsException.
     */
    public static String getPeriodFromYmd(String timePeriodType, String timeStr) {
        String period = null;
        switch (timePeriodType) {
            case "year":
                period = timeStr.substring(0, 4);
                break;
            case "month":
                period = timeStr.substring(0, 6);
                break;
            case "day":
                period = timeStr.substring(0, 8);
                break;
        }
        return period;
    }
}
