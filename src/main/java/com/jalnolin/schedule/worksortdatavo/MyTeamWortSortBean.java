/*
 * Response bean holding a success flag and rows of member, station, duty, remark and ymd values.
 */
package com.jalnolin.schedule.worksortdatavo;

import java.io.Serializable;
import java.util.List;

public class MyTeamWortSortBean implements Serializable {
    public Boolean success;
    public List<Data> data;

    public static class Data implements Serializable {
        public int member;
        public int station;
        public int duty;
        public String remark;
        public int ymd;
    }
}
