/*
 * Serializable holder of a device's id, type, substation, name and order; deviceType starts at -1.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class InspectionDevice implements Serializable {
    public long deviceId;
    public int deviceType = -1;
    public long substationId;
    public String deviceName;
    public int order;
}
