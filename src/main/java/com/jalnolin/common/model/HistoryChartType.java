/*
 * Constants for history charts: sampling steps in seconds, checked by getTimeType, plus string
 * values naming hour, day and month granularity and avg, max and min aggregation.
 */
package com.jalnolin.common.model;

public class HistoryChartType {

    public static final int TYPE_5_MINUTE = 300;
    public static final int TYPE_15_MINUTE = 900;
    public static final int TYPE_30_MINUTE = 1800;
    public static final int TYPE_60_MINUTE = 3600;

    public static final String TYPE_TIME_HOUR = "hour";
    public static final String TYPE_TIME_DAY = "day";
    public static final String TYPE_TIME_MONTH = "month";

    public static final String TYPE_AVE_VALUE = "avg";
    public static final String TYPE_MAX_VALUE = "max";
    public static final String TYPE_MIN_VALUE = "min";

}
