/*
 * ORMLite entity for table tb_voltage_level_def that maps a voltage level id and code to a display
 * name.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.CodeValue;
import com.jalnolin.common.annotations.DisplayValue;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_voltage_level_def")
public class VoltageLevelDef {
    @CodeValue
    @DatabaseField
    public int    voltage_level_def_id;
    @DatabaseField
    public int    voltagelevelcode;
    @DisplayValue
    @DatabaseField
    public String voltagelevelname;
}
