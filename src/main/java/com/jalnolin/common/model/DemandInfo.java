/*
 * Value for an object at a station on the day given by ymd.
 */
package com.jalnolin.common.model;

public class DemandInfo {
    public long objid;
    public long station;
    public int ymd;
    public long value;
}
