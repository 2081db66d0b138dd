/*
 * One real-time value record returned by the realdata endpoint, with a status code and memory and
 * CPU load fields alongside the value.
 */
package com.jalnolin.common.data.realdata;

public class RealData {
    public long id;
    public float value;
    public long stamp;
    public float markvalue;
    public int status;

    public int TotalVirtualMemory;
    public int availmem;
    public int memload;
    public int cpuload;

    /**
     * Codes compared against the status field.
     */
    public static class STATUS {
        public static int NODE_ON_LINE = 1;
        public static int NODE_OFF_LINE = 0;
        public static int NODE_DEFAULT = -1;
    }
}
