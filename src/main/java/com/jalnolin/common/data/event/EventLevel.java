/*
 * Turns a level-filter constant into the list of numeric level codes that event queries carry.
 */
package com.jalnolin.common.data.event;

import java.util.Collections;
import java.util.List;

public final class EventLevel {
    public static final int ALL = 4;
    public static final int ADVANCED = 1;
    public static final int INTERMEDIATE = 2;
    public static final int LOW = 3;

    public static List<Integer> eventLevels(int eventLevel) {
        switch (eventLevel) {
            case ADVANCED:
                return Collections.singletonList(30);
            case INTERMEDIATE:
                return Collections.singletonList(20);
            case LOW:
                return Collections.singletonList(10);
            // ALL (4) has no case, so it lands here along with any unknown value and gets an empty
            // list.
            default:
                return Collections.emptyList();
        }
    }
}
