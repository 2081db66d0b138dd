/*
 * Builds a slash-separated display path from station, device and point names. Each private getter
 * puts "无" in place of a null part.
 */
package com.jalnolin.common.model;

public class DasaccFullName {
    private String name;//Accname
    private String devicename;
    private String mcuname;
    private String containername;
    private String stationname;

    private String getMcuname() {
        return mcuname == null ? "无" : mcuname;
    }

    private String getContainername() {
        return containername == null ? "无" : containername;
    }

    private String getDevicename() {
        return devicename == null ? "无" : devicename;
    }

    private String getStationname() {
        return stationname == null ? "无" : stationname;
    }

    private String getName() {
        return name == null ? "无" : name;
    }

    /**
     * Joins the parts as station/device/name. For example, station "S1", a null device and name
     * "P" give "S1/无/P". The mcu and container names never appear in the result.
     */
    public String getCombineName() {
        return getStationname() + "/" + getDevicename() + "/" + getName();
    }
}
