/*
 * Serializable defect task with integer code tables for level, overdue state, status, update
 * actions and source. The copy constructor takes every Defect field from a DefectJs, producing a
 * plain Defect without the DefectJs overdue flag or records. Object id, object type, station, part
 * and info default to -1, while the other numeric fields default to 0.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class Defect implements Task, Serializable {
    public long id;
    /**
     * Starting at -1 rather than 0 marks these ids as not yet set.
     */
    public long obj_id = -1;
    public long obj_type = -1;
    public long station = -1;
    public long company;
    public long part = -1;
    public int work_order;
    public int info = -1;
    public int find_user;
    public long find_date;
    public int reg_user;
    public long reg_date;
    public String proc_user;
    public int proc_team;
    public long level;
    public int proc_start_date;
    public int proc_end_date;
    public long source;
    public int status;
    public int is_stat;
    public String station_name;
    public String audit_username;
    public String reg_username;
    public String find_username;
    public String proc_username;
    public String proc_teamname;
    public String obj_name;
    public String more_info;
    public String doc_name;
    public String doc_url;
    public String photos;
    public int audit_user;
    public int audit_date;
    public int proc_option;
    public String more_option;

    public Defect() {
    }

    /**
     * Copies each declared field by hand, including work_order and proc_team; the private overdue
     * and records of DefectJs are not carried over. A field added to Defect needs a matching line
     * here, or copies will keep its default.
     */
    public Defect(DefectJs defectJs) {
        work_order = defectJs.work_order;
        doc_name = defectJs.doc_name;
        doc_url = defectJs.doc_url;
        info = defectJs.info;
        station_name = defectJs.station_name;
        company = defectJs.company;
        is_stat = defectJs.is_stat;
        find_username = defectJs.find_username;
        proc_end_date = defectJs.proc_end_date;
        find_user = defectJs.find_user;
        more_info = defectJs.more_info;
        reg_date = defectJs.reg_date;
        reg_user = defectJs.reg_user;
        audit_username = defectJs.audit_username;
        reg_username = defectJs.reg_username;
        audit_user = defectJs.audit_user;
        audit_date = defectJs.audit_date;
        proc_team = defectJs.proc_team;
        proc_teamname = defectJs.proc_teamname;
        proc_user = defectJs.proc_user;
        proc_username = defectJs.proc_username;
        proc_option = defectJs.proc_option;
        more_option = defectJs.more_option;
        proc_start_date = defectJs.proc_start_date;
        id = defectJs.id;
        obj_type = defectJs.obj_type;
        obj_id = defectJs.obj_id;
        part = defectJs.part;
        level = defectJs.level;
        photos = defectJs.photos;
        source = defectJs.source;
        find_date = defectJs.find_date;
        status = defectJs.status;
        obj_name = defectJs.obj_name;
        station = defectJs.station;
    }

    /**
     * ALL is -1, outside the 0 to 2 level range, so it cannot collide with a real level.
     */
    public static class Level {
        public static final int LEVEL_NORMAL = 0;
        public static final int LEVEL_SERIOUS = 1;
        public static final int LEVEL_DANGER = 2;
        public static final int ALL = -1;
    }

    public static class OverDue {
        public static final int NOT_OVERDUE = 0;
        public static final int OVERDUE = 1;
    }

    /**
     * Real statuses are 0 to 3; ALL is -1 and lies outside that range.
     */
    public static class Status {
        public static final int NOT_AUDITED = 0;
        public static final int AUDITED = 1;
        public static final int NOT_ELIMINATED = 2;
        public static final int ELIMINATED = 3;
        public static final int ALL = -1;
    }

    /**
     * Inherits the WorkOrder.UpdateCode constants, so both sets can be reached through
     * Defect.UpdateCode. A new defect code must not reuse a value the parent defines.
     */
    public static class UpdateCode extends WorkOrder.UpdateCode {
        public static final int FIND_DEFECT = 0;
        public static final int REG_DEFECT = 1;
        public static final int AUDIT_DEFECT = 2;
        public static final int ELIMINATE_DEFECT = 6;
    }

    /**
     * Source codes run from 0 to 3 and are compared against the long source field.
     */
    public static class Source {
        public static final int SOURCE_INSPECTION = 0;
        public static final int SOURCE_OPERATION = 1;
        public static final int SOURCE_REPORT = 2;
        public static final int SOURCE_OTHER = 3;
    }
}
