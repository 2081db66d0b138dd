/*
 * Plain data holder for MCU configuration fields, read and written directly with no logic.
 */
package com.jalnolin.common.model;

public class McuInfo {
    public long mcu_info_id;
    public int comno;
    public String mcuparam;
    public String slaveaddress;
    public String mcutypename;
    public String server;
    public String meter_desc;
}
