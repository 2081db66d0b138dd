/*
 * ORMLite row for em_rdp_statdesc that pairs a digital value with its description text.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "em_rdp_statdesc")
public class EmRdpStatDesc {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public int dig_val;
    @DatabaseField
    public String digval_desc;
}
