/*
 * Maps an event group row to the local em_event_group table through ORMLite and to JSON through
 * Gson. The annotation names it sys_event_group remotely. Most fields use the same name for column
 * and JSON key. The two description fields take their JSON keys from JSON, whose constants hide
 * the matching ones in FIELD.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.annotations.RemoteTable;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@RemoteTable("sys_event_group")
@DatabaseTable(tableName = "em_event_group")
public class EmEventGroup implements Serializable {

    @DatabaseField(columnName = FIELD.EVENT_GROUP)
    @SerializedName(FIELD.EVENT_GROUP)
    public int event_group;
    /**
     * The column is event_group_desc, but Gson reads and writes it under the event_group_hidden
     * key. event_type_desc is split the same way below.
     */
    @DatabaseField(columnName = FIELD.EVENT_GROUP_DESC)
    @SerializedName(JSON.EVENT_GROUP_DESC)
    public String event_group_desc;
    @DatabaseField(columnName = FIELD.EVENT_TYPE)
    @SerializedName(FIELD.EVENT_TYPE)
    public int event_type;
    @DatabaseField(columnName = FIELD.EVENT_TYPE_DESC)
    @SerializedName(JSON.EVENT_TYPE_DESC)
    public String event_type_desc;
    @DatabaseField(columnName = FIELD.FLAG)
    @SerializedName(FIELD.FLAG)
    public int flag;
    @DatabaseField(columnName = FIELD.LEFT_INTERVAL)
    @SerializedName(FIELD.LEFT_INTERVAL)
    public int left_interval;
    @DatabaseField(columnName = FIELD.MASK)
    @SerializedName(FIELD.MASK)
    public int mask;
    @DatabaseField(columnName = FIELD.RIGHT_INTERVAL)
    @SerializedName(FIELD.RIGHT_INTERVAL)
    public int right_interval;

    /**
     * Column names, shared by the database annotations and most of the JSON keys.
     */
    public class FIELD {

        public static final String EVENT_GROUP = "event_group";
        public static final String EVENT_GROUP_DESC = "event_group_desc";
        public static final String EVENT_TYPE = "event_type";
        public static final String EVENT_TYPE_DESC = "event_type_desc";
        public static final String FLAG = "flag";
        public static final String LEFT_INTERVAL = "left_interval";
        public static final String MASK = "mask";
        public static final String RIGHT_INTERVAL = "right_interval";
    }

    /**
     * Extending FIELD lets JSON reach every FIELD constant, while redefining only the two
     * description keys.
     */
    public class JSON extends FIELD {

        public static final String EVENT_GROUP_DESC = "event_group_hidden";
        public static final String EVENT_TYPE_DESC = "event_type_hidden";

    }

    /**
     * Each constant carries a fixed int code, returned by getValue.
     */
    public enum EventGroupType {
        EVENT_WARNING(101), EVENT_NORMAL(102);

        private int value;

        EventGroupType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
