package com.jalnolin.common.model;

import java.util.List;

/**
 * The field layout of an object type (getTableObject), as groups of fields.
 */
public class TableInfo {
    private List<FieldGroup> data;

    /**
     * Returns the list as is, or null until set.
     */
    public List<FieldGroup> getData() {
        return data;
    }

    public void setData(List<FieldGroup> data) {
        this.data = data;
    }
}
