/*
 * Defect notice stored by ORMLite in the defects table and keyed by id, with dates and names kept
 * as strings. Notices sort by logged_date through compareTo.
 */
package com.jalnolin.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//缺陷推送实体
@DatabaseTable(tableName = "defects")
public class DefectNotification  implements Comparable<DefectNotification> {
    /**
     * id is the primary key, separate from defectNo.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public int obj_id;
    @DatabaseField
    public int obj_type;
    @DatabaseField
    public int station;
    /**
     * uniqueCombo is set on this single field, so the unique index covers defectNo alone; two
     * notices with the same defectNo cannot both be stored.
     */
    @DatabaseField(uniqueCombo = true)
    public int defectNo;
    @DatabaseField
    public int source;
    @DatabaseField
    public String station_name;
    @DatabaseField
    public int level;
    @DatabaseField
    public int part;
    @DatabaseField
    public int defectitem;
    @DatabaseField
    public String obj_name;
    @DatabaseField
    public String part_name;
    @DatabaseField
    public String defectitem_name;
    @DatabaseField
    public int suggestion;
    @DatabaseField
    public String remark;
    @DatabaseField
    public String find_date;
    @DatabaseField
    public String photos;
    @DatabaseField
    public String logged_date;
    @DatabaseField
    public int logged_user;
    @DatabaseField
    public String logged_user_name;
    @DatabaseField
    public int status;
    @DatabaseField
    public int circuit_id;
    @DatabaseField
    public String circuit_name;

    /**
     * Compares logged_date as text, so the order is chronological only if every stored date uses
     * the same fixed-width format. A null logged_date on this object throws NullPointerException.
     */
    @Override
    public int compareTo(DefectNotification another) {
        return this.logged_date.compareTo(another.logged_date);
    }
}
