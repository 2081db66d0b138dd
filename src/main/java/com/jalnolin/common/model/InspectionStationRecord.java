/*
 * Serializable record of one station visit: who handled it, when it started and ended, and its
 * photo, description and defect text, with status taking one of the Status values.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class InspectionStationRecord implements Serializable {
    public long id;
    public int check_id;
    public long station;
    public int status;
    public int proc_team;
    public String proc_teamname;
    public long create_date;
    public String proc_username;
    public String proc_user;
    public long create_user;
    public long start_date;
    public long end_date;
    public String photos;    //巡检照片
    public String work_content;//检查情况描述
    public String defects;      //缺陷记录
    public String doc_name;
    public String doc_url;

    /**
     * States: 0 not started, 1 in progress, 2 finished.
     */
    public static class Status{
        public static final int NOT_START = 0;
        public static final int INSPECTIONG = 1;
        public static final int FINISH_INSPECTION = 2;
    }

}
