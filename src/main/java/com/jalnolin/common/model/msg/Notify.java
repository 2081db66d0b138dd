/*
 * Models one server notification, stored in the "notify" table, with a type string from TYPE, an
 * info text, a time value and an optional JSON payload. fromJson fills the fields from a Gson
 * JsonObject and rethrows on bad input, and fromJSON turns that failure into null. The time helper
 * formats the stored time through DateUtils.
 */
package com.jalnolin.common.model.msg;

import android.content.Context;

import com.jalnolin.common.utils.DateUtils;
import com.jalnolin.common.utils.JsonPersister;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.log4j.Logger;

/**
 * The type column is indexed for lookups by notification kind.
 */
@DatabaseTable(tableName = "notify")
public class Notify extends Message {
    @Expose
    @SerializedName(Notify.FIELD.TYPE)
    @DatabaseField(columnName = FIELD.TYPE, index = true)
    public String type;
    @Expose
    @SerializedName(FIELD.INFO)
    @DatabaseField(columnName = FIELD.INFO)
    public String info;
    @Expose
    @SerializedName(FIELD.TIME)
    @DatabaseField(columnName = FIELD.TIME)
    public long time;
    /**
     * Stored as a whole JSON object through JsonPersister, and left null when the source JSON has
     * no "data" key.
     */
    @Expose
    @SerializedName(FIELD.DATA)
    @DatabaseField(columnName = FIELD.DATA, persisterClass = JsonPersister.class)
    public JsonObject data;

    /**
     * Has no OrmLite or Gson annotations, so it is neither stored nor included in toString.
     */
    private Logger logger = Logger.getLogger(Notify.class);

    public String time(Context context) {
        return DateUtils.formatTimeString(context, time);
    }

    /**
     * type, info and time are required, and a missing key throws once getAsJsonPrimitive returns
     * null; data is optional but must be an object when present.
     */
    public void fromJson(JsonObject jsonObject) throws RuntimeException {
        try {
            type = jsonObject.getAsJsonPrimitive(FIELD.TYPE).getAsString();
            info = jsonObject.getAsJsonPrimitive(FIELD.INFO).getAsString();
            time = jsonObject.getAsJsonPrimitive(FIELD.TIME).getAsLong();
            if (jsonObject.has(FIELD.DATA)) {
                data = jsonObject.getAsJsonObject(FIELD.DATA);
            }
        } catch (RuntimeException e) {
            logger.error("Notify.fromJson", e);
            throw e;
        }
    }

    /**
     * Returns the filled notification, or null when fromJson fails.
     */
    public static Notify fromJSON(JsonObject jsonObject) {
        Notify notification = null;
        try {
            notification = new Notify();
            notification.fromJson(jsonObject);
        } catch (RuntimeException e) {
            notification = null;
        }

        return notification;
    }

    /**
     * Known values of the type field.
     */
    public static class TYPE {
        public static final String NEW_WORK_ORDER = "new_wo";
        public static final String NEW_DEFECT = "new_defect";
        public static final String UPD_WORK_ORDER = "upd_wo";
        public static final String DEL_WORK_ORDER = "del_wo";

        public static final String SCHEDULE_CHECKIN = "check_schedule";
        public static final String NEW_INSPECTION = "new_inspection";
    }

    public static class FIELD extends Message.FIELD {
        public static final String TYPE = "type";
        public static final String INFO = "info";
        public static final String TIME = "time";
        public static final String DATA = "data";
    }

    private static class JSON extends FIELD {
    }
}
