/*
 * Plain bean with private fields id, centerid, subtype, nodedesc, invalid, substation, dbver,
 * workspace and station_name, each reached through a getter and setter. Getters return the stored
 * value and setters overwrite it without checks, so unset numbers read as 0 and unset strings as
 * null. It has every field of NodeStation plus centerid, subtype, dbver, workspace and
 * station_name, so one can be filled from the other by copying the shared fields.
 */
package com.jalnolin.common.model;

public class NodeStationInfo {

    private int id;
    private int centerid;
    private int subtype;
    private String nodedesc;
    private int invalid;
    /**
     * Held as a long, unlike the int id, matching the substation field of NodeStation and PhyNode.
     */
    private long substation;
    private int dbver;
    private int workspace;
    private String station_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCenterid() {
        return centerid;
    }

    public void setCenterid(int centerid) {
        this.centerid = centerid;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getNodedesc() {
        return nodedesc;
    }

    public void setNodedesc(String nodedesc) {
        this.nodedesc = nodedesc;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public long getSubstation() {
        return substation;
    }

    public void setSubstation(long substation) {
        this.substation = substation;
    }

    public int getDbver() {
        return dbver;
    }

    public void setDbver(int dbver) {
        this.dbver = dbver;
    }

    public int getWorkspace() {
        return workspace;
    }

    public void setWorkspace(int workspace) {
        this.workspace = workspace;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }
}
