/*
 * Groups schedule check entries under a type that is 1 for team and 2 for station.
 */
package com.jalnolin.common.model;

import java.util.List;

public class WillCheckInList {
    /**
     * 1为班组
     * 2 为站点
     */
    public int type;
    public List<ScheduleCheck> scheduleChecks;
}
