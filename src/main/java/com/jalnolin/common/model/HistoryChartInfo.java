/*
 * Generates and merges time-series points for history charts, keyed by a yyyymmdd day (ymd) and an
 * hhmmss time (hms), both packed as integers. buildData expands a day range into per-day calls to
 * buildChartData, which emits one placeholder point per interval step. mergeChartData overlays
 * values onto such points by matching timestamps. The getBatchEdit family snaps a start and end
 * time to the sampling step from getTimeType and fills the gap with interpolated or rate-based
 * values rounded to two decimals. Interval and the HistoryChartType step constants both express
 * steps in seconds.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * HisDataItem subclass used as the element type for generated placeholder points, alongside static
 * helpers that build and merge point lists.
 */
public class HistoryChartInfo extends HisDataItem {

    public HistoryChartInfo() {
    }

    /**
     * Copies id, ymd, hms, value and status from another item, reading and writing the value
     * through getValue/setValue.
     */
    public HistoryChartInfo(HistoryChartInfo item) {
        this.id = item.id;
        this.ymd = item.ymd;
        this.hms = item.hms;
        this.setValue(item.getValue());
        this.status = item.status;
    }

    /**
     * Overlays rhs onto lhs in place and returns the same lhs list. For each lhs point, rhs is
     * scanned forward from where the previous scan stopped, so both lists must be sorted ascending
     * by time or matches are skipped. rhs points with no lhs counterpart are dropped, and an empty
     * rhs leaves lhs unchanged.
     */
    public static List<HisDataItem> mergeChartData(
        List<HisDataItem> lhs,
        List<HisDataItem> rhs
    ) {
        int searchPos = 0;
        int lhsSize = rhs.size();
        for (HisDataItem lhsData : lhs) {
            // Combines day and time into one sortable key, e.g. hms 143000 on day D gives
            // D*1000000+143000; the long multiplier keeps the product from overflowing int.
            long lhsTime = lhsData.ymd * 1000000L + lhsData.hms;
            for (; searchPos < lhsSize; ) {
                HisDataItem rhsData = rhs.get(searchPos);
                long rhsTime = rhsData.ymd * 1000000L + rhsData.hms;
                // An rhs point earlier than the current lhs point can match no later lhs point
                // either, so it is passed over for good.
                if (lhsTime > rhsTime) {
                    searchPos++;
                    continue;
                } else if (lhsTime == rhsTime) {
                    lhsData.setValue(rhsData.getValue());
                    lhsData.status = rhsData.status;
                    searchPos++;
                }
                break;
            }
        }

        return lhs;
    }

    /**
     * start and end are yyyymmdd integers; one day of points is built for each day from start
     * through end inclusive, so two consecutive days give days = 1 and two batches.
     */
    public static List<HisDataItem> buildData(
        long pointId, Interval interval,
        int start, int end, float defaultValue,
        int defaultStatus
    ) {
        Calendar startCalendar = Calendar.getInstance();
        // Splits yyyymmdd with /10000, /100%100 and %100; the month is decremented because
        // Calendar months are zero-based, and the clock is set to midnight.
        startCalendar.set(start / 10000, (start / 100) % 100 - 1, start % 100, 0, 0, 0);
        long startTimeMills = startCalendar.getTimeInMillis();

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(end / 10000, (end / 100) % 100 - 1, end % 100, 0, 0, 0);
        long endTimeMills = endCalendar.getTimeInMillis();

        final long dayMillis = 1000 * 60 * 60 * 24;
        // Whole days between the two midnights, truncated by integer division.
        int days = (int) ((endTimeMills - startTimeMills) / dayMillis);

        List<HisDataItem> hisDataItems = new ArrayList<>();

        int newYmd;
        for (int i = 0; i <= days; ++i) {
            startCalendar.setTimeInMillis(i * dayMillis + startTimeMills);
            // Re-packs the advanced calendar date as yyyymmdd, leaving month and year rollover to
            // Calendar.
            newYmd = startCalendar.get(Calendar.YEAR) * 10000 + (startCalendar.get(Calendar.MONTH) + 1) * 100 + startCalendar.get(Calendar.DATE);
            hisDataItems.addAll(buildChartData(pointId, interval,
                newYmd, defaultValue, defaultStatus));
        }

        return hisDataItems;
    }

    /**
     * Builds one day of points starting at 00:00:00 at interval steps. For any day other than
     * today the span is 86399 seconds, so MINUTE_15 gives 86399/900 = 95, plus 1 = 96 points
     * ending at 23:45. For today it stops at the current hour and minute, e.g. 10:20 gives
     * 37200/900 = 41, plus 1 = 42 points ending at 10:15.
     */
    public static List<HisDataItem> buildChartData(
        long pointId, Interval interval,
        int ymd, float defaultValue,
        int defaultStatus
    ) {
        // Every generated point gets -1000 as its value and defaultStatus as its status; points
        // that mergeChartData doesn't match keep them.
        float value = -1000f;

        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Today's date packed as yyyymmdd in the default time zone, compared with ymd to detect
        // the current day.
        int ymd1 = year * 10000 + month * 100 + day;

        int secondsOfDay = 60 * 60 * 24 - 1;
        if (ymd1 == ymd) {
            secondsOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 +
                calendar.get(Calendar.MINUTE) * 60;
        }

        // Both operands are int, so the division already truncates and Math.floor changes nothing;
        // the +1 counts the 00:00 point.
        int number = (int) Math.floor(secondsOfDay / interval.value()) + 1;
        List<HisDataItem> chartData = new ArrayList<>();

        for (int i = 0; i < number; ++i) {
            HisDataItem data = new HistoryChartInfo();
            data.id = pointId;
            data.ymd = ymd;
            data.hms = formatHms(interval.value() * i);
            data.setValue(value);
            data.status = defaultStatus;
            chartData.add(data);
        }

        return chartData;
    }

    /**
     * Packs seconds since midnight as hhmmss, e.g. 3725 seconds is 1 h, 2 min, 5 s and gives
     * 10205.
     */
    private static long formatHms(int seconds) {
        int h = seconds / (60 * 60);
        int i = seconds % (60 * 60) / 60;
        int s = seconds % 60;
        return h * 10000 + i * 100 + s;
    }

    /**
     * Builds points on day ymd between startHms and endHms (hhmmss) at the step chosen by sfreq,
     * with the start rounded up and the end rounded down to the step and values running linearly
     * from startValue toward endValue. Seconds in the inputs are ignored. An sfreq not listed in
     * getTimeType gives a step of 0, and the first modulo by it throws ArithmeticException.
     */
    public static List<HisDataItem> getBatchEdit(float startValue, float endValue, int ymd, int startHms, int endHms, int sfreq, double rate) {
        //分钟
        long startMin = (startHms / 100) % 100 * 60;
        // 分钟
        long endMin = (endHms / 100) % 100 * 60;
        // 时间间隔
        long timeType = getTimeType(sfreq);
        // startMin holds the minute converted to seconds past the hour; a remainder rounds the
        // start up to the next step, e.g. minute 10 with a 900 s step gives startPoint 1, i.e.
        // :15.
        long startPoint;
        if (startMin % timeType == 0) {
            startPoint = startMin / timeType;
        } else {
            startPoint = startMin / timeType + 1;
        }
        long newStartHms;
        // Rounding up can reach the full hour, e.g. minute 50 with a 900 s step gives 4 =
        // 3600/900, so the start moves to the top of the next hour instead.
        if (startPoint == 3600 / timeType) {
            newStartHms = (startHms / 10000 + 1) * 3600;
        } else {
            newStartHms = (startHms / 10000) * 3600 + startPoint * timeType;
        }
        // The end is rounded down to the step within its hour.
        long endPoint = endMin / timeType;
        long newEndHms;
        if (endPoint == 3600 / timeType) {
            newEndHms = (endHms / 10000 + 1) * 3600;
        } else {
            newEndHms = (endHms / 10000) * 3600 + endPoint * timeType;
        }
        // 创建的历史数据的数量
        int size = (int) (Math.abs(newStartHms - newEndHms) / timeType);
        List<HisDataItem> result = new ArrayList<>();
        // Example: 10:10 to 11:00 at 900 s snaps to 36900 and 39600 seconds, giving 2700/900 = 3
        // steps and so 4 points at 10:15, 10:30, 10:45 and 11:00.
        if (size > 0) {
            size = size + 1;
            // 平均值
            float aveValue = (endValue - startValue) / (size - 1);
            // The per-step increment is rounded to two decimals before being multiplied, so the
            // last point can differ slightly from endValue.
            aveValue = Math.round(100 * aveValue) / 100.0f;
            for (int iDate = 0; iDate < size; iDate++) {
                long itemDate = newStartHms + iDate * timeType;
                int hour = (int) (itemDate / 3600);
                int min = (int) (itemDate % 3600 / 60);
                HisDataItem item = new HisDataItem();
                item.ymd = ymd;
                // itemDate is seconds since midnight and is re-packed as hhmm00.
                item.hms = hour * 10000 + min * 100;
                double itemValue = startValue + iDate * aveValue;
                item.setValue(Math.round(100 * itemValue) / 100.0f);
                result.add(item);
            }
        } else {
            // When the snapped ends are less than one step apart, a single point at the snapped
            // start gets the mean of the two values.
            HisDataItem item = new HisDataItem();
            item.ymd = ymd;
            int hour = (int) (newStartHms / 3600);
            int min = (int) (newStartHms % 3600 / 60);
            item.ymd = ymd;
            item.hms = hour * 10000 + min * 100;
            double itemValue = (startValue + endValue) / 2;
            item.setValue(Math.round(100 * itemValue) / 100.0f);
            result.add(item);
        }
        return result;
    }

    /**
     * Uses the same snapping as getBatchEdit but on Calendar instants, so the range may cross
     * midnight and each point takes its own ymd. The per-step increment stays unrounded and each
     * value is rounded to two decimals. The first and last points are then forced to exactly
     * startValue and endValue.
     */
    public static List<HisDataItem> getBatchEditOverDay(float startValue, float endValue, Calendar startCalendar, Calendar endCalendar, int sfreq) {
        // 分钟
        long startMin = (startCalendar.get(Calendar.MINUTE)) * 60;
        // 分钟
        long endMin = (endCalendar.get(Calendar.MINUTE)) * 60;
        // 时间间隔
        long timeType = getTimeType(sfreq);
        long startPoint;
        if (startMin % timeType == 0) {
            startPoint = startMin / timeType;
        } else {
            startPoint = startMin / timeType + 1;
        }
        Calendar newStartCalendar = Calendar.getInstance();
        // Truncates the start to its hour before the snapped offset is added; both sides use
        // Calendar's zero-based month field, so it passes through unchanged.
        newStartCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        if (startPoint == 3600 / timeType) {
            newStartCalendar.setTimeInMillis(newStartCalendar.getTimeInMillis() + 60 * 60 * 1000);
        } else {
            newStartCalendar.setTimeInMillis(newStartCalendar.getTimeInMillis() + startPoint * timeType * 1000);
        }
        long endPoint = endMin / timeType;
        Calendar newEndCalendar = Calendar.getInstance();
        newEndCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE), endCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        if (endPoint == 3600 / timeType) {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + 60 * 60 * 1000);
        } else {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + endPoint * timeType * 1000);
        }
        // 创建的历史数据的数量
        int size = (int) (Math.abs(newStartCalendar.getTimeInMillis() - newEndCalendar.getTimeInMillis()) / 1000 / timeType);
        List<HisDataItem> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (size > 0) {
            // 平均值
            float aveValue = (endValue - startValue) / size;
            // Inclusive bound, so size steps give size + 1 points.
            for (int iDate = 0; iDate <= size; iDate++) {
                long itemDate = newStartCalendar.getTimeInMillis() + iDate * timeType * 1000;
                calendar.setTimeInMillis(itemDate);
                HisDataItem item = new HisDataItem();
                item.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
                item.hms = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100;
                double itemValue = startValue + iDate * aveValue;
                item.setValue(Math.round(100 * itemValue) / 100.0f);
                result.add(item);
            }
            result.get(0).setValue(startValue);
            result.get(result.size() - 1).setValue(endValue);
        } else {
            HisDataItem item = new HisDataItem();
            calendar.setTimeInMillis(newStartCalendar.getTimeInMillis());
            item.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
            item.hms = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100;
            double itemValue = (startValue + endValue) / 2;
            item.setValue(Math.round(100 * itemValue) / 100.0f);
            result.add(item);
        }
        return result;
    }

    /**
     * Works like getBatchEditOverDay, but only the start value is fixed: each later point adds
     * rato per step, so the end value follows from the step count. The first point is forced to
     * exactly startValue, and a range under one step yields one point at startValue + rato/2.
     */
    public static List<HisDataItem> getBatchEditOverDayStart(float startValue, float rato, Calendar startCalendar, Calendar endCalendar, int sfreq) {
        // 分钟
        long startMin = (startCalendar.get(Calendar.MINUTE)) * 60;
        // 分钟
        long endMin = (endCalendar.get(Calendar.MINUTE)) * 60;
        // 时间间隔
        long timeType = getTimeType(sfreq);
        long startPoint;
        if (startMin % timeType == 0) {
            startPoint = startMin / timeType;
        } else {
            startPoint = startMin / timeType + 1;
        }
        Calendar newStartCalendar = Calendar.getInstance();
        newStartCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        long time;
        if (startPoint == 3600 / timeType) {
            time = newStartCalendar.getTimeInMillis() + 60 * 60 * 1000;
        } else {
            time = newStartCalendar.getTimeInMillis() + startPoint * timeType * 1000;
            newStartCalendar.setTimeInMillis(newStartCalendar.getTimeInMillis() + startPoint * timeType * 1000);
        }
        // time holds the snapped start in both branches, so this assignment decides where
        // newStartCalendar ends up.
        newStartCalendar.setTimeInMillis(time);
        long endPoint = endMin / timeType;
        Calendar newEndCalendar = Calendar.getInstance();
        newEndCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE), endCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        if (endPoint == 3600 / timeType) {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + 60 * 60 * 1000);
        } else {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + endPoint * timeType * 1000);
        }
        // 创建的历史数据的数量
        int size = (int) (Math.abs(newStartCalendar.getTimeInMillis() - newEndCalendar.getTimeInMillis()) / 1000 / timeType);
        List<HisDataItem> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (size > 0) {
            size = size + 1;
            for (int iDate = 0; iDate < size; iDate++) {
                long itemDate = newStartCalendar.getTimeInMillis() + iDate * timeType * 1000;
                calendar.setTimeInMillis(itemDate);
                HisDataItem item = new HisDataItem();
                item.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
                item.hms = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100;
                double itemValue = startValue + iDate * rato;
                item.setValue(Math.round(100 * itemValue) / 100.0f);
                result.add(item);
            }
            result.get(0).setValue(startValue);
        } else {
            HisDataItem item = new HisDataItem();
            calendar.setTimeInMillis(newStartCalendar.getTimeInMillis());
            item.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
            item.hms = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100;
            double itemValue = startValue + rato / 2;
            item.setValue(Math.round(100 * itemValue) / 100.0f);
            result.add(item);
        }
        return result;
    }

    /**
     * 获得跨天(流端)
     */
    public static List<HisDataItem> getBatchEditOverDayEnd(float rato, float endValue, Calendar startCalendar, Calendar endCalendar, int sfreq) {
        // 分钟
        long startMin = (startCalendar.get(Calendar.MINUTE)) * 60;
        // 分钟
        long endMin = (endCalendar.get(Calendar.MINUTE)) * 60;
        // 时间间隔
        long timeType = getTimeType(sfreq);
        // Start and end are snapped exactly as in getBatchEditOverDay; the value series here is
        // anchored at endValue instead of startValue.
        long startPoint;
        if (startMin % timeType == 0) {
            startPoint = startMin / timeType;
        } else {
            startPoint = startMin / timeType + 1;
        }
        Calendar newStartCalendar = Calendar.getInstance();
        newStartCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        if (startPoint == 3600 / timeType) {
            newStartCalendar.setTimeInMillis(newStartCalendar.getTimeInMillis() + 60 * 60 * 1000);
        } else {
            newStartCalendar.setTimeInMillis(newStartCalendar.getTimeInMillis() + startPoint * timeType * 1000);
        }
        long endPoint = endMin / timeType;
        Calendar newEndCalendar = Calendar.getInstance();
        newEndCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE), endCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        if (endPoint == 3600 / timeType) {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + 60 * 60 * 1000);
        } else {
            newEndCalendar.setTimeInMillis(newEndCalendar.getTimeInMillis() + endPoint * timeType * 1000);
        }
        // 创建的历史数据的数量
        int size = (int) (Math.abs(newStartCalendar.getTimeInMillis() - newEndCalendar.getTimeInMillis()) / 1000 / timeType);
        List<HisDataItem> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (size > 0) {
            size = size + 1;
            // 起始值
            float startValue = endValue - (size - 1) * rato;
            for (int iDate = 0; iDate < size; iDate++) {
                long itemDate = newStartCalendar.getTimeInMillis() + iDate * timeType * 1000;
                calendar.setTimeInMillis(itemDate);
                HisDataItem item = new HisDataItem();
                item.ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
                item.hms = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100;
                double itemValue = startValue + iDate * rato;
                item.setValue(Math.round(100 * itemValue) / 100.0f);
                result.add(item);
            }
            result.get(result.size() - 1).setValue(endValue);
        } else {
            HisDataItem item = new HisDataItem();
            item.ymd = newStartCalendar.get(Calendar.YEAR) * 10000 + (newStartCalendar.get(Calendar.MONTH) + 1) * 100 + newStartCalendar.get(Calendar.DATE);
            item.hms = newStartCalendar.get(Calendar.HOUR_OF_DAY) * 10000 + newStartCalendar.get(Calendar.MINUTE) * 100;
            // A range under one step gives a single point half a step's rate below endValue.
            double itemValue = endValue - rato / 2;
            item.setValue(Math.round(100 * itemValue) / 100.0f);
            result.add(item);
        }
        return result;
    }

    /**
     * Returns sfreq itself when it equals one of the four HistoryChartType step lengths in seconds
     * (300, 900, 1800, 3600), and 0 for any other value.
     */
    private static int getTimeType(int sfreq) {
        int i;
        switch (sfreq) {
            case HistoryChartType.TYPE_15_MINUTE:
                i = HistoryChartType.TYPE_15_MINUTE;
                break;
            case HistoryChartType.TYPE_30_MINUTE:
                i = HistoryChartType.TYPE_30_MINUTE;
                break;
            case HistoryChartType.TYPE_60_MINUTE:
                i = HistoryChartType.TYPE_60_MINUTE;
                break;
            case HistoryChartType.TYPE_5_MINUTE:
                i = HistoryChartType.TYPE_5_MINUTE;
                break;
            default:
                i = 0;
        }
        return i;
    }

    /**
     * Chart step lengths in seconds; buildChartData uses value() as both divisor and multiplier.
     */
    public enum Interval {
        MINUTE_60(60 * 60),
        MINUTE_30(30 * 60),
        MINUTE_15(15 * 60),
        MINUTE_5(5 * 60);

        private int rawValue;

        Interval(int interval) {
            rawValue = interval;
        }

        public int value() {
            return rawValue;
        }
    }
}
