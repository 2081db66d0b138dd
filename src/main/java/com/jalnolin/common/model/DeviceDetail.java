/*
 * Holds the device a QR code identifies and the station it belongs to. The class has getters only,
 * so its fields are filled from outside through reflection, not by code in the class.
 */
package com.jalnolin.common.model;

/**
 * The device a scanned QR code names (device act=qrcode_info).
 */
public class DeviceDetail {
    private long obj_id;
    private long obj_type;
    private long subtype;
    private String obj_name;
    private String type_name;
    private long station;
    private String station_name;

    public long getObj_id() {
        return obj_id;
    }

    public long getObj_type() {
        return obj_type;
    }

    public long getSubtype() {
        return subtype;
    }

    public String getObj_name() {
        return obj_name;
    }

    public String getType_name() {
        return type_name;
    }

    public long getStation() {
        return station;
    }

    public String getStation_name() {
        return station_name;
    }
}
