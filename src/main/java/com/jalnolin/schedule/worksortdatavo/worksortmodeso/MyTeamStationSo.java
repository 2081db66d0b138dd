package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule entries of one station of the team; the station id is kept in ymd, by which the
 * groups are sorted.
 */
public class MyTeamStationSo {

    /**
     * Holds the station id, not a date; getId and setId use it.
     */
    public long ymd;
    public List<ScheduleContent> teamsSoList = new ArrayList<ScheduleContent>();

    /**
     * True when the given station id is the stored one; the result is a boxed Boolean.
     */
    public Boolean isSameStationID(long id) {
        return id == this.ymd;
    }

    public long getId() {
        return ymd;
    }

    public void setId(long id) {
        this.ymd = id;
    }

    public List<ScheduleContent> getTeamsSoList() {
        return teamsSoList;
    }
}
