/*
 * Plain data holder for one monthly report of a station; MonthReportGroup buckets these by
 * station_id.
 */
package com.jalnolin.common.model;

public class MonthReport {
    public int id;
    public int ym;
    public long station_id;
    public int status;
    public String url;
    public String ip;
    public String station_name;
    public String customer_name;
}
