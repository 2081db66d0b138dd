/*
 * Groups monthly reports by station, so each group holds one station's reports under that
 * station's id and name. group buckets a list by station_id in a LongSparseArray and builds one
 * MonthReportGroup per key. Groups come out in ascending station id, because LongSparseArray keeps
 * its keys sorted, and each group keeps the input order of its reports.
 */
package com.jalnolin.common.model;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class MonthReportGroup {
    public long id;
    public String name;
    public List<MonthReport> child;

    /**
     * A null or empty list leaves id at 0 and both name and child null. The name comes from the
     * first report with a non-empty station_name, so a group whose reports all lack one keeps name
     * null.
     */
    public MonthReportGroup(List<MonthReport> child) {
        if (child == null || child.size() == 0) return;
        this.child = child;
        this.id = child.get(0).station_id;
        for (MonthReport monthReport : child) {
            if (TextUtils.isEmpty(monthReport.station_name)) continue;
            this.name = monthReport.station_name;
            break;
        }
    }

    public static List<MonthReportGroup> group(List<MonthReport> list) {
        List<MonthReportGroup> monthReportGroups = new ArrayList<>();
        if (null == list || list.isEmpty()){
            monthReportGroups = new ArrayList<>();
        }else {
            LongSparseArray<List<MonthReport>> monthReportMap = new LongSparseArray<>();
            for (MonthReport monthReport : list) {
                // get hands back the supplied new list when the key is absent; the put then stores
                // it, while for an existing key it rewrites the same list.
                List<MonthReport> monthReports = monthReportMap.get(monthReport.station_id, new ArrayList<MonthReport>());
                monthReports.add(monthReport);
                monthReportMap.put(monthReport.station_id, monthReports);
            }
            int size = monthReportMap.size();
            for (int M = 0; M < size; M++) {
                MonthReportGroup monthReportGroup = new MonthReportGroup(monthReportMap.get(monthReportMap.keyAt(M)));
                monthReportGroups.add(monthReportGroup);
            }
        }
        return monthReportGroups;
    }
}
