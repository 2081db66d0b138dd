/*
 * Plain bean for a node station with id, substation, invalid and nodedesc, each behind a getter
 * and setter that store and return the value unchanged. It holds a subset of the fields in
 * NodeStationInfo.
 */
package com.jalnolin.common.model;

public class NodeStation {

    private int id;
    private long substation;
    private int invalid;
    private String nodedesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSubstation() {
        return substation;
    }

    public void setSubstation(long substation) {
        this.substation = substation;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public String getNodedesc() {
        return nodedesc;
    }

    public void setNodedesc(String nodedesc) {
        this.nodedesc = nodedesc;
    }
}
