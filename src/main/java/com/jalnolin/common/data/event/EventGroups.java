/*
 * Maps an event-group constant to a fixed list of numeric event-type codes used to filter events.
 * An unknown group gets an empty list.
 */
package com.jalnolin.common.data.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EventGroups {
    public static final int ALL_EVENT = 0;
    public static final int CHANGE_STATUS = 1;
    public static final int OVER_LIMIT = 2;
    public static final int OPERATION = 3;
    public static final int PLATFORM_EVENT = 4;
    public static final int SOE = 5;


    // 1-变位事件, 2-越限事件, 3-操作事件
    public static List<Integer> eventTypes(int eventGroup) {
        // The lists come from Collections.singletonList, Arrays.asList or Collections.emptyList,
        // so callers cannot add or remove items.
        switch (eventGroup) {
            case CHANGE_STATUS:
                return Collections.singletonList(10);
            case OVER_LIMIT:
                return Collections.singletonList(11);
            case OPERATION:
                return Arrays.asList(23, 36, 33, 30);
            case PLATFORM_EVENT:
                return Arrays.asList(200,201,203,204,212,1000);
            case SOE:
                return Collections.singletonList(18);
            case ALL_EVENT:
                // ALL_EVENT holds every code the other groups return, plus 26, which no single
                // group returns.
                return Arrays.asList(10,11,18,23,26,30,33,36,200,201,203,204,212,1000);
            default:
                return Collections.emptyList();
        }
    }

}
