/*
 * Device log entry with time, user, station, device, log type, image key and text content.
 */
package com.jalnolin.common.model;

public class DevMaintLog {
    public long id;
    public long date_time;
    public String img_key;
    public long usr_id;
    public String usr_name;
    public int log_type;
    public long station;
    public long dev_id;
    public int dev_type;
    public String content;
}
