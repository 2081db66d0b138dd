/*
 * Wraps a Trouble for display. The constructor copies the trouble's fields, and the String fields
 * hold display text for type, info, source, object type and dates, each starting as an empty
 * string. Records are taken over only from a TroubleDetails passed in.
 */
package com.jalnolin.common.model;

import java.io.Serializable;
import java.util.List;

public class TroubleDisplay extends TroubleDetails implements Serializable {

    public String typeDisplay = "";
    public String infoDisplay = "";
    public String sourceDisplay = "";
    public String objTypeDisplay = "";
    public String findDateDisplay = "";
    public String findTimeDisplay = "";
    public String regDateDisplay = "";
    public String regTimeDisplay = "";
    public String contentText = "";
    /**
     * Public list that hides the private records field of TroubleDetails; getRecords prefers it.
     */
    public List<TroubleRecord> records;

    public TroubleDisplay(Trouble trouble) {
        // type and proc_date are not copied and stay 0.
        this.work_order = trouble.work_order;
        this.info = trouble.info;
        this.station_name = trouble.station_name;
        this.company = trouble.company;
        this.find_username = trouble.find_username;
        this.find_user = trouble.find_user;
        this.more_info = trouble.more_info;
        this.reg_date = trouble.reg_date;
        this.reg_user = trouble.reg_user;
        this.reg_username = trouble.reg_username;
        this.id = trouble.id;
        this.obj_type = trouble.obj_type;
        this.obj_id = trouble.obj_id;
        this.photos = trouble.photos;
        this.source = trouble.source;
        this.find_date = trouble.find_date;
        this.status = trouble.status;
        this.obj_name = trouble.obj_name;
        this.station = trouble.station;
        this.work_order = trouble.work_order;
        // Needs an exact class match, so passing a TroubleDisplay leaves records null; getRecords
        // here also sets duplicate work_order values in the source list to 0.
        if(trouble.getClass().equals(TroubleDetails.class)) {
            this.records = ((TroubleDetails) trouble).getRecords();
        }
    }

    @Override
    public List<TroubleRecord> getRecords() {
        // Without a list from the constructor, falls back to the inherited private list, returned
        // as a new empty list when null.
        return records != null ? records : super.getRecords();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
}
