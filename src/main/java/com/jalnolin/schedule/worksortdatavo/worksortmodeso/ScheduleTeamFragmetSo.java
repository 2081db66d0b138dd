package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid cells of one day (id is the yyyyMMdd date) of the team schedule: each cell is the list
 * of entries of one person or station on that day.
 */
public class ScheduleTeamFragmetSo {

    public long ymd;
    /**
     * One inner list per person or station cell of that day.
     */
    public List<List<ScheduleContent>> teamsSoList = new ArrayList<List<ScheduleContent>>();

    /**
     * The parameter hides the field; this.ymd is the stored day.
     */
    public Boolean isSameYMDID(long ymd) {
        return ymd == this.ymd;
    }

    public long getId() {
        return ymd;
    }

    public void setId(long ymd) {
        this.ymd = ymd;
    }

    public List<List<ScheduleContent>> getTeamsSoList() {
        return teamsSoList;
    }
}
