/*
 * Integer codes for event processing-state filters, from ALL (0) to UNCONFIRM (4).
 */
package com.jalnolin.common.data.event;

public final class EventState {
    public static final int ALL = 0;
    public static final int FREE = 1;
    public static final int UNFREE = 2;
    public static final int CONFIRM = 3;
    public static final int UNCONFIRM = 4;

}
