/*
 * Local em_event_type row. id is the code value and code is the shown text. evtlevel is stored as
 * a plain column.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.CodeValue;
import com.jalnolin.common.annotations.DisplayValue;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "em_event_type")
public class EmEventType {

    @CodeValue
    @DatabaseField(id = true)
    public int id;
    @DisplayValue
    @DatabaseField
    public String code;

    @DatabaseField
    public int evtlevel;

}
