/*
 * List row for a station record, adding date, work order, upload time, code and station name.
 */
package com.jalnolin.common.model;

public class InspectionStationRecordItem extends InspectionStationRecord {
    public long date_id;
    public long work_order;
    public long upload_date;
    public String code;
    public String station_name;
}
