/*
 * Mutable model that SchedulePersonalView receives as its content. It holds stations keyed by a
 * long id, duty modes keyed by int, and member and team ids. PersonalContentFragment looks station
 * names up in mapStation by ScheduleContent.station.
 */
package com.jalnolin.schedule.temporary.personal;

import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.Station;

import java.util.HashMap;
import java.util.Map;

public class SchedulePersonalMode {

    public  Map<Long,Station> mapStation = new HashMap<>();

    public Map<Integer, ScheduleDutyMode> scheduleDutyMode = new HashMap<>();

    public long memberId;

    public long teamId;

}
