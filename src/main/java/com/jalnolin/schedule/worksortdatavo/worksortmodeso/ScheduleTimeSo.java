package com.jalnolin.schedule.worksortdatavo.worksortmodeso;

import java.util.ArrayList;
import java.util.List;

/**
 * The working-time cells (as text) grouped under one id in the schedule by time.
 */
public class ScheduleTimeSo {

    public long id;
    public List<String> list = new ArrayList<String>();

    /**
     * The parameter hides the field; this.id is the stored one.
     */
    public Boolean isSameID(long id) {
        return id == this.id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getList() {
        return list;
    }
}
