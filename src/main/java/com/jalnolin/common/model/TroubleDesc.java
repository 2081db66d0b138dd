package com.jalnolin.common.model;

/**
 * Hazard description option for an object type.
 */
public class TroubleDesc {
    public String name;
    public int id;
    public int obj_type;
    public String obj_type_hidden;
}
