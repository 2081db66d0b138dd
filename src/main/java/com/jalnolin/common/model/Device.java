/*
 * Device node for the tree widget. It exposes the inherited id, name and type through TreeNodeData
 * and returns the nested data list as its children, so a device hierarchy maps directly onto the
 * tree. Children are null when data was never set.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.widget.treeview.TreeNodeData;

import java.util.List;

public class Device extends AbstractDevice implements TreeNodeData {
    public int volt_code;
    public List<Device> data;

    @Override
    public long id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public List<? extends TreeNodeData> children() {
        return data;
    }
}
