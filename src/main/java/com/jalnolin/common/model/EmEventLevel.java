/*
 * Local em_event_level row, with id as the code value and evtlevel as the shown value. It is
 * tagged with the remote em_event_type table.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.CodeValue;
import com.jalnolin.common.annotations.DisplayValue;
import com.jalnolin.common.annotations.RemoteTable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@RemoteTable("em_event_type")
@DatabaseTable(tableName = "em_event_level")
public class EmEventLevel {

    @CodeValue
    @DatabaseField(id = true)
    public int id;

    @DisplayValue
    @DatabaseField
    public int evtlevel;

}
