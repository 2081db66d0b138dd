/*
 * Serializable holder for a physical node's network, SIM card and data-usage details, along with
 * its station and time fields. getLast_update turns a null or empty last_update into an empty
 * string, so callers can display it without a null check. InvalidStatus names the two values used
 * by the invalid field.
 */
package com.jalnolin.common.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PhyNode implements Serializable {
    public long id;

    public String nodedesc;

    public String station_name;

    public String subtype_hidden;

    public String ip_addr;

    public String teamview_id;

    public String iccid;

    public String simcard_status;

    public String simcard_no;

    public double total_data;

    public double used_data;

    public double remain_data;

    public String last_update;

    public long substation;

    public int subtype;

    public int invalid; //0是有效节点, 1是无效节点

    public int begin_time;

    public int lasttime;

    public int end_time;


    public String getLast_update() {
        return TextUtils.isEmpty(last_update) ? "" : last_update;
    }

    public static class InvalidStatus {
        public static final int VALID = 0;
        public static final int INVALID = 1;
    }

}
