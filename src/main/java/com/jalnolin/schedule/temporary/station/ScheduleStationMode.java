/*
 * Plain holder for station schedule state shared through the activity: the selected station and
 * team, plus two lookup maps.
 */
package com.jalnolin.schedule.temporary.station;

import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.SysUser;

import java.util.HashMap;
import java.util.Map;

public class ScheduleStationMode {

    public long stationId;
    public long teamId;
    /**
     * Users by id; the station grid reads display names from here.
     */
    public Map<Long, SysUser> nameMap = new HashMap<>();
    public Map<Integer,ScheduleDutyMode> scheduleDutyModeMap = new HashMap<>();

}
