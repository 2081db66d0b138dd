/*
 * Holds one station's name, address and coordinates together with its list of per-day check-in
 * records.
 */
package com.jalnolin.common.model;

import java.util.List;

public class TourCheckInStation {
    public String station_addr;
    public long station_id;
    public double station_latitude;
    public double station_logitude;
    public String station_name;
    public List<TourCheckDay> checkin;
}
