/*
 * Bit flags (1, 2 and 4) that select which context menu items the fragment reveals.
 */
package com.jalnolin.application.station.v2.graph;

public   class StationGraphContextMenuItems {
    static final int CONTEXT_MENU_ITEM_PROPERTY = 1;
    static final int CONTEXT_MENU_ITEM_HISTORY = 2;
    static final int CONTEXT_MENU_ITEM_BAR = 1 << 2;
}
