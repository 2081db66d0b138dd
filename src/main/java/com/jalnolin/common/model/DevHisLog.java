package com.jalnolin.common.model;

/**
 * An entry of a device's operation history (device act=dev_logs); logdt is its time.
 */
public class DevHisLog {
    public long id;
    /**
     * Unset fields keep their defaults: 0 for logdt, null for content.
     */
    public long logdt;
    public int logtype;
    public String content;
}
