package com.jalnolin.common.event;

/**
 * Posted when menu item is clicked in navigation menu.
 *
 */
public class MenuItemEvent {
    /**
     * Id of the clicked navigation menu item.
     */
    private final int mId;

    public MenuItemEvent(int id) {
        mId = id;
    }

    public int getmId() {
        return mId;
    }
}
