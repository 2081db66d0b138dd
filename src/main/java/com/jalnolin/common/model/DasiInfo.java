/*
 * Point record named dasiname, tied to mcu_info_id and a device, with category, info type, data
 * type and MCU data definition ids, plus sfreq.
 */
package com.jalnolin.common.model;

public class DasiInfo {

    public long dasi_info_id;
    public int info_category_def_id;
    public long mcu_info_id;
    public String dasiname;
    public long devid;
    public int info_type_def_id;
    public int data_type_def_id;
    public int sfreq;
    public int mcu_data_def_id;
}
