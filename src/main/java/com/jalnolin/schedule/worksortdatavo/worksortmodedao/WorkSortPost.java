/*
 * Payload that pairs a team id with its ScheduleContent entries.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.List;

public class WorkSortPost {
    public long team;
    /**
     * Starts as an empty list, so entries can be added without calling setData first.
     */
    public List<ScheduleContent> data = new ArrayList<ScheduleContent>();

    public long getTeam() {
        return team;
    }

    public void setTeam(long team) {
        this.team = team;
    }

    public List<ScheduleContent> getData() {
        return data;
    }

    public void setData(List<ScheduleContent> data) {
        this.data = data;
    }
}
