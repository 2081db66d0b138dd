package com.jalnolin.common.model;

import com.jalnolin.common.widget.treeview.TreeNodeData;

import java.util.List;

/**
 * A container of a station's MCU tree, with its MCUs as children.
 */
public class Container extends AbstractDevice implements TreeNodeData {
    public List<MCU> data;

    @Override
    public long id() {
        return id;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Returns data as is: null when no MCU list was set, and changes to the list show in the tree.
     */
    @Override
    public List<? extends TreeNodeData> children() {
        return data;
    }
}
