/*
 * ORMLite entity for table tb_unit_dimension_def that maps a unit id to its display rate and unit
 * name.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_unit_dimension_def")
public class UnitDimensionDef {
    /**
     * Primary key; the columns take the field names, since no columnName is given.
     */
    @DatabaseField(id = true)
    public int unit_dimension_def_id;

    @DatabaseField
    public double display_rate;

    // 单位名称
    @DatabaseField
    public String unitdimensionname;
}
