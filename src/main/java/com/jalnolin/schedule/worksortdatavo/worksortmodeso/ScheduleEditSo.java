package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import com.jalnolin.common.model.ScheduleContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule entries of one day (id is the yyyyMMdd date) while editing or viewing a schedule.
 */
public class ScheduleEditSo {

    public long ymd;
    public List<ScheduleContent> teamsSoList = new ArrayList<ScheduleContent>();

    /**
     * The parameter hides the field, so the stored day must be read as this.ymd.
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

    public List<ScheduleContent> getTeamsSoList() {
        return teamsSoList;
    }
}
