/*
 * A plain holder for a structure node. The four-argument constructor leaves owner and roles unset.
 */
package com.jalnolin.common.model;

public class StructureBean{
    public long owner;
    public String title;
    public long id;
    public int index;
    public int type;
    public String roles;

    public StructureBean() {
    }

    public StructureBean(String title, long id, int index,int type) {
        this.title = title;
        this.id = id;
        this.index = index;
        this.type=type;
    }
}
