/*
 * Point record named dasfname, tied to mcu_info_id and a device. It holds definition ids for
 * category, info type, data type, MCU data and unit, plus the unit's display name and sfreq.
 */
package com.jalnolin.common.model;

public class DasfInfo {
    public long dasf_info_id;
    public int info_category_def_id;
    public long mcu_info_id;
    public long devid;
    public String dasfname;
    public int info_type_def_id;
    public int data_type_def_id;
    public String unitdimensionname;
    public int sfreq;
    public int mcu_data_def_id;
    public int unit_dimension_def_id;
}
