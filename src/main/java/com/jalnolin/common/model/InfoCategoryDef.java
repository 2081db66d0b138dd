/*
 * ORMLite-mapped row of table tb_info_category_def, with info_category_def_id as primary key; the
 * key and info_type_def_id are declared non-null.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据种类表
 */
@DatabaseTable(tableName = "tb_info_category_def")
public class InfoCategoryDef {

    /**
     * With no column name given, ORMLite maps each field to a column of the same name.
     */
    @DatabaseField(id = true, canBeNull = false)
    public long info_category_def_id;
    @DatabaseField(canBeNull = false)
    public long info_type_def_id;
    @DatabaseField
    public String infocategoryname;
    @DatabaseField
    public String infocategorysymbol;
    @DatabaseField
    public int infoidgeneratetypevalue;
    @DatabaseField
    public int rtuidgeneratesourcetypevalue;
    @DatabaseField
    public long digstat_id;
}
