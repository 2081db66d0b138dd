/*
 * Tree node contract: id, numeric type, display name and optional children list.
 */
package com.jalnolin.common.widget.treeview;

import java.util.List;

public interface TreeNodeData {
    long id();

    int type();

    String name();

    List<? extends TreeNodeData> children();
}
