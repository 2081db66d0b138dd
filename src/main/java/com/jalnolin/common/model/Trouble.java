/*
 * Describes one reported trouble with its station, object, finder, registrar, dates, status, type
 * and photos, and is Serializable so it can be passed whole between components. The nested classes
 * hold the integer codes for update actions, source, type and status. Identity rests on id alone:
 * equals and hashCode both use only that field.
 */
package com.jalnolin.common.model;

import java.io.Serializable;

public class Trouble implements Task,Serializable{

    public long   id;
    public long   work_order;
    public int    info;
    public long   station;
    public long   company;
    public String station_name;
    public long   obj_id;
    public String obj_name;
    public int    obj_type;
    public long   find_user;
    public long   proc_date;
    public int    status;
    public long   reg_user;
    public long   reg_date;
    public int    source;
    public long   find_date;
    public int    type;
    public String more_info;
    public String photos;
    public String reg_username;
    public String find_username;


    /**
     * Adds trouble-specific codes to those inherited from WorkOrder.UpdateCode.
     */
    public static class UpdateCode extends WorkOrder.UpdateCode {
        public static final int FIND_TROUBLE = 0;
        public static final int REG_TROUBLE = 1;
    }

    public static class TroubleSource {
        public static final int INSPECTION = 0;//巡检登记隐患
    }

    public static class Type {
        public static final int CUSTOMER_TROUBLE = 0;//可客服处理隐患
        public static final int POWER_TROUBLE = 1;
    }

    public static class Status {
        /**
         * ALL = -1 sits apart from the codes 0 to 3 and names no single status.
         */
        public static final int ALL = -1;
        public static final int NOT_PROSPECT = 0;
        public static final int PROSPECT = 1;
        public static final int NOT_RELIEVE = 2;
        public static final int RELIEVE = 3;
    }

    @Override
    public boolean equals(Object o) {
        // An object of a different runtime class, including a TroubleDetails compared with a
        // Trouble, falls back to Object identity and is equal only if it is the same instance;
        // null gives false.
        if (o == null || o.getClass() != this.getClass()) {
            return super.equals(o);
        }
        Trouble that = (Trouble) o;
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, e.g. id 1 and id 4294967296 (1 << 32) both
        // hash to 1; equal ids always give equal hashes.
        return (int) (id ^ (id >>> 32));
    }
}
