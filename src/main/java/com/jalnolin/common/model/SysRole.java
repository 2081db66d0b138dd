/*
 * An ORMLite-mapped row of table sys_role. id is the primary key, and id and name carry the
 * CodeValue and DisplayValue markers.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.CodeValue;
import com.jalnolin.common.annotations.DisplayValue;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sys_role")
public class SysRole {
    @CodeValue
    @DatabaseField(id = true)
    public int id;

    @DisplayValue
    @DatabaseField
    public String name;
}
