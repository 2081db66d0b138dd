/*
 * Holds one month grid: day labels by cell position, and schedule entries keyed by that same cell
 * position.
 */
package com.jalnolin.schedule.temporary.station.content;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationContentItem  {
    List<String> mdate = new ArrayList<>();
    Map<Integer, List<ScheduleContent>> mgridContent = new HashMap<>();
}
