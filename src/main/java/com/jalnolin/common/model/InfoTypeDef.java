/*
 * ORMLite-mapped row of table tb_info_type_def, keyed by info_type_def_id.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据类别表
 */
@DatabaseTable(tableName = "tb_info_type_def")
public class InfoTypeDef {
    @DatabaseField
    public String infotypename;
    @DatabaseField(id = true)
    public int info_type_def_id;
    @DatabaseField
    public int data_type_def_id;
}
