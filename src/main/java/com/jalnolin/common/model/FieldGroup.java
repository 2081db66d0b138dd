package com.jalnolin.common.model;

import java.util.List;

/**
 * A group of fields of an object table.
 */
public class FieldGroup {
    private int id;
    private String name;
    private List<FieldInfo> data;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, not a copy, or null when none was set.
     */
    public List<FieldInfo> getData() {
        return data;
    }
}
