/*
 * Plain holder for one point's ids, type codes, name, ratio and unit.
 */
package com.jalnolin.common.model;

public class PointInfo {
    public long objid;
    public int rdptype;
    public String name;
    public long measure;
    public int workspace;
    public int objtype;
    public long rdpid;
    public long measclass;
    public int sfreq;
    public double ratio;
    public String unit;

    /**
     * A zero or negative ratio, such as 0 or -2, reads as 1; positive values pass through
     * unchanged.
     */
    public double getRatio() {
        return ratio<=0?1:ratio;
    }
}
