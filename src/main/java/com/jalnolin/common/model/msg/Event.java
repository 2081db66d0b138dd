/*
 * Models one event record that is stored in the "events" table, read from JSON and passed between
 * Android components as a Parcelable. An instance is filled from a Gson JsonObject by fromJson,
 * from a database row through the OrmLite-annotated fields, by copying another Event, or from a
 * Parcel that writeToParcel produced. Date and time are kept as packed integers ymd, hms and ms,
 * which the time helpers turn into milliseconds or elapsed seconds. procstatus is a bit set read
 * by the confirm, free and work-order checks, and its top byte stands in for event_level when that
 * field is null. toWorkOrder emits a trimmed JSON subset of the fields.
 */
package com.jalnolin.common.model.msg;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.DateUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The id primary key and the read flag come from Message; event_type, event_level and substation
 * are indexed.
 */
@DatabaseTable(tableName = "events")
public class Event extends Message
        implements Task, Parcelable {

    /**
     * Android rebuilds events through the Parcel constructor, so the read order there must match
     * the write order in writeToParcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Date packed as year * 10000 + month * 100 + day with months counted from 1, the layout
     * getPastTimeFromNow unpacks.
     */
    @Expose
    @SerializedName(FIELD.YMD)
    @DatabaseField(columnName = FIELD.YMD)
    public Integer ymd;
    /**
     * Time of day packed as hour * 10000 + minute * 100 + second, so 134509 means 13:45:09.
     */
    @Expose
    @SerializedName(FIELD.HMS)
    @DatabaseField(columnName = FIELD.HMS)
    public Integer hms;
    /**
     * Millisecond part, used by the DateUtils-based helpers but ignored by getPastTimeFromNow.
     */
    @Expose
    @SerializedName(FIELD.MS)
    @DatabaseField(columnName = FIELD.MS)
    public Integer ms;
    @Expose
    @SerializedName(FIELD.OBJID)
    @DatabaseField(columnName = FIELD.OBJID)
    public Integer objid;
    @Expose
    @SerializedName(FIELD.OBJTYPE)
    @DatabaseField(columnName = FIELD.OBJTYPE)
    public Integer objtype;
    @Expose
    @SerializedName(FIELD.EVENT_TYPE)
    @DatabaseField(columnName = FIELD.EVENT_TYPE, index = true)
    public Integer event_type;
    @Expose
    @SerializedName(FIELD.EVENT_CLASS)
    @DatabaseField(columnName = FIELD.EVENT_CLASS)
    public Integer event_class;
    @Expose
    @SerializedName(FIELD.EVENT_LEVEL)
    @DatabaseField(columnName = FIELD.EVENT_LEVEL, index = true)
    public Integer event_level;
    /**
     * The Java name differs from its column and JSON key, FIELD.EVENT_TEXT ("event_txt"), which
     * matters wherever code matches on field names.
     */
    @Expose
    @SerializedName(FIELD.EVENT_TEXT)
    @DatabaseField(columnName = FIELD.EVENT_TEXT)
    public String event_text;
    @Expose
    @SerializedName(FIELD.NEW_VAL)
    @DatabaseField(columnName = FIELD.NEW_VAL)
    public Double newval;
    @Expose
    @SerializedName(FIELD.OLD_VAL)
    @DatabaseField(columnName = FIELD.OLD_VAL)
    public Double oldval;
    @Expose
    @SerializedName(FIELD.NEW_STATUS)
    @DatabaseField(columnName = FIELD.NEW_STATUS)
    public Integer newstatus;
    @Expose
    @SerializedName(FIELD.OLD_STATUS)
    @DatabaseField(columnName = FIELD.OLD_STATUS)
    public Integer oldstatus;
    /**
     * Bit set tested against the Status flags in its low bits; its top byte also carries the event
     * level (see setupEventLevel).
     */
    @Expose
    @SerializedName(FIELD.PROC_STATUS)
    @DatabaseField(columnName = FIELD.PROC_STATUS)
    public Integer procstatus;
    @Expose
    @SerializedName(FIELD.SUBSTATION)
    @DatabaseField(columnName = FIELD.SUBSTATION, index = true)
    public Integer substation;
    @Expose
    @SerializedName(FIELD.WORKSPACE)
    @DatabaseField(columnName = FIELD.WORKSPACE)
    public Integer workspace;
    @Expose
    @SerializedName(FIELD.OBJ1)
    @DatabaseField(columnName = FIELD.OBJ1)
    public Integer obj1;
    @Expose
    @SerializedName(FIELD.OBJ2)
    @DatabaseField(columnName = FIELD.OBJ2)
    public Integer obj2;
    @Expose
    @SerializedName(FIELD.OBJ3)
    @DatabaseField(columnName = FIELD.OBJ3)
    public Integer obj3;
    @Expose
    @SerializedName(FIELD.OBJ4)
    @DatabaseField(columnName = FIELD.OBJ4)
    public Integer obj4;
    @Expose
    @SerializedName(FIELD.OBJ5)
    @DatabaseField(columnName = FIELD.OBJ5)
    public Integer obj5;
    /**
     * Defaults to 0 in the table, but fromJson, the copy constructor and the Parcel code all leave
     * it untouched.
     */
    @Expose
    @SerializedName(FIELD.IS_NOTIFY)
    @DatabaseField(columnName = FIELD.IS_NOTIFY, defaultValue = "0")
    public Integer is_notify;

    /**
     * Has neither OrmLite nor Gson annotations, so it is not stored in the table and is left out
     * of toString; it changes only through setUpdate.
     */
    private Integer update = 0;

    public Event() {
    }

    public Integer getUpdate() {
        return update;
    }

    public void setUpdate(Integer update) {
        this.update = update;
    }

    /**
     * Any positive value counts as an update; 0 and negative values do not.
     */
    public boolean isUpdate() {
        return update > 0;
    }

    /**
     * Builds the same Date as getTimeMills and formats it with milliseconds for display.
     */
    public String time(Context context) {
        Date date = DateUtils.parseDateTime(ymd, hms, ms);
        return DateUtils.formatTimeWithSSSString(context, date.getTime());
    }

    /**
     * Returns epoch milliseconds built by DateUtils from ymd, hms and ms; when() computes the same
     * value.
     */
    public long getTimeMills() {
        Date dateTime = DateUtils.parseDateTime(ymd, hms, ms);
        return dateTime.getTime();
    }

    /**
     * Returns whole seconds elapsed between the packed ymd/hms moment and now, in the Calendar's
     * default time zone; a future moment gives a negative result.
     */
    public long getPastTimeFromNow() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis() / 1000;

        // Unpacks the fields by division; the month gets minus 1 because Calendar months start at
        // 0, and hms 134509 gives 13, 45 and 9. The millisecond field keeps the value from
        // getInstance.
        calendar.set(ymd / 10000, ymd / 100 % 100 - 1, ymd % 100, hms / 10000, hms / 100 % 100, hms % 100);
        // Dividing both instants by 1000 drops the shared leftover milliseconds, so their
        // difference is whole seconds.
        long start = calendar.getTimeInMillis() / 1000;

        return now - start;
    }

    public long when() {
        Date date = DateUtils.parseDateTime(ymd, hms, ms);
        return date.getTime();
    }

    /**
     * Fills event_level from the top byte of procstatus only when no level was set; a set level is
     * never overwritten.
     */
    public void setupEventLevel() {
        if (event_level == null && procstatus != null) {
            // Arithmetic shift: procstatus 0x14000101 gives 0x14, which is 20
            // (Level.INTERMEDIATE), while the low bits keep the status flags.
            event_level = procstatus >> 24;
        }
    }

    /**
     * Derives the level first, so this call can change event_level as a side effect.
     */
    public int getEventLevel() {
        setupEventLevel();
        return event_level;
    }

    /**
     * Only the exact value 1 counts; a value such as 2 makes both isNotify and isNotNotify false.
     */
    public boolean isNotify() {
        return is_notify == 1;
    }

    /**
     * A null flag, as on events built by fromJson or from a Parcel, counts as not notified.
     */
    public boolean isNotNotify() {
        return is_notify == null || is_notify == 0;
    }

    /**
     * The NEED_* bits mark what an event requires, and the PROC_* bits mark what has been done.
     */
    public boolean isNeedConfirm() {
        return (procstatus & Status.NEED_CONFIRM) != 0;
    }

    public boolean isProcConfirm() {
        return (procstatus & Status.PROC_CONFIRM) != 0;
    }

    /**
     * Both bits must be set: procstatus 0x101 is confirmed, while 0x100 alone is not, because no
     * confirmation was required.
     */
    public boolean isConfirmed() {
        return isNeedConfirm() && isProcConfirm();
    }

    public boolean unProConfirm() {
        return (procstatus & Status.PROC_CONFIRM) == 0;
    }

    /**
     * Confirmation was required but not yet done; procstatus 0x001 returns true and 0x101 returns
     * false.
     */
    public boolean unConfirmed() {
        return isNeedConfirm() && unProConfirm();
    }

    public boolean isNeedFree() {
        return (procstatus & Status.NEED_FREE) != 0;
    }

    public boolean isProcFree() {
        return (procstatus & Status.PROC_FREE) != 0;
    }

    public boolean unProcFree() {
        return (procstatus & Status.PROC_FREE) == 0;
    }

    /**
     * Unlike isConfirmed, this ignores NEED_FREE, so the PROC_FREE bit alone is enough.
     */
    public boolean isFreed() {
        return isProcFree();
    }

    public boolean unFreed() {
        return isNeedFree() && unProcFree();
    }

    /**
     * The read flag is inherited from Message, where it starts at 0; any nonzero value counts as
     * read.
     */
    public boolean unRead() {
        return read == 0;
    }

    public boolean isWorkOrderCreated() {
        return (procstatus & Status.WORK_ORDER_CREATE) != 0;
    }

    /**
     * Serializes only the identifying, time, type, level, text and location fields into a JSON
     * string, keyed by their serialized names.
     */
    public String toWorkOrder() {
        // Holds the keys from FIELD, but the exclusion strategy below compares them with Java
        // field names; the two agree except for event_text.
        final HashMap<String, Boolean> fieldsInclude = new HashMap<>();
        fieldsInclude.put(Event.FIELD.OBJTYPE, true);
        fieldsInclude.put(Event.FIELD.OBJID, true);
        fieldsInclude.put(Event.FIELD.YMD, true);
        fieldsInclude.put(Event.FIELD.HMS, true);
        fieldsInclude.put(Event.FIELD.MS, true);
        fieldsInclude.put(Event.FIELD.EVENT_TYPE, true);
        fieldsInclude.put(Event.FIELD.EVENT_CLASS, true);
        fieldsInclude.put(Event.FIELD.EVENT_LEVEL, true);
        fieldsInclude.put(Event.FIELD.EVENT_TEXT, true);
        fieldsInclude.put(Event.FIELD.WORKSPACE, true);
        fieldsInclude.put(Event.FIELD.SUBSTATION, true);

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        String name = f.getName();
                        // the Java field name differs from its JSON key "event_txt"
                        if ("event_text".equals(name)) {
                            return false;
                        }
                        // Every other field is skipped, including id, no and read from Message and
                        // the private update. Gson also omits null values by default, so a null
                        // included field produces no key.
                        return !fieldsInclude.containsKey(f.getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        return gson.toJson(this);
    }

    /**
     * Each listed key is required: a missing key makes getAsJsonPrimitive return null, and the
     * following call throws. Fields already set before the failure keep their new values.
     */
    public void fromJson(JsonObject jsonObject) throws RuntimeException {
        try {
            // event_level, is_notify and the Message fields are not read here; the level can be
            // derived later from procstatus.
            ymd = jsonObject.getAsJsonPrimitive(FIELD.YMD).getAsInt();
            hms = jsonObject.getAsJsonPrimitive(FIELD.HMS).getAsInt();
            ms = jsonObject.getAsJsonPrimitive(FIELD.MS).getAsInt();
            objid = jsonObject.getAsJsonPrimitive(FIELD.OBJID).getAsInt();
            objtype = jsonObject.getAsJsonPrimitive(FIELD.OBJTYPE).getAsInt();
            event_type = jsonObject.getAsJsonPrimitive(FIELD.EVENT_TYPE).getAsInt();
            event_class = jsonObject.getAsJsonPrimitive(FIELD.EVENT_CLASS).getAsInt();
            event_text = jsonObject.getAsJsonPrimitive(FIELD.EVENT_TEXT).getAsString();
            newval = jsonObject.getAsJsonPrimitive(FIELD.NEW_VAL).getAsDouble();
            oldval = jsonObject.getAsJsonPrimitive(FIELD.OLD_VAL).getAsDouble();
            newstatus = jsonObject.getAsJsonPrimitive(FIELD.NEW_STATUS).getAsInt();
            oldstatus = jsonObject.getAsJsonPrimitive(FIELD.OLD_STATUS).getAsInt();
            procstatus = jsonObject.getAsJsonPrimitive(FIELD.PROC_STATUS).getAsInt();
            substation = jsonObject.getAsJsonPrimitive(FIELD.SUBSTATION).getAsInt();
            workspace = jsonObject.getAsJsonPrimitive(FIELD.WORKSPACE).getAsInt();
            obj1 = jsonObject.getAsJsonPrimitive(FIELD.OBJ1).getAsInt();
            obj2 = jsonObject.getAsJsonPrimitive(FIELD.OBJ2).getAsInt();
            obj3 = jsonObject.getAsJsonPrimitive(FIELD.OBJ3).getAsInt();
            obj4 = jsonObject.getAsJsonPrimitive(FIELD.OBJ4).getAsInt();
            obj5 = jsonObject.getAsJsonPrimitive(FIELD.OBJ5).getAsInt();
        } catch (RuntimeException e) {
            Logger.getLogger(Event.class).error("Event.fromJson", e);
            // Rethrown after logging, so callers still see the failure; fromJSON turns it into a
            // null result.
            throw e;
        }
    }

    /**
     * Returns a fully filled Event, or null if any required key is missing or has the wrong type.
     */
    public static Event fromJSON(JsonObject jsonObject) {
        Event event = null;
        try {
            event = new Event();
            event.fromJson(jsonObject);
        } catch (Exception e) {
            event = null;
        }

        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies every stored event field, but read, no, is_notify and update keep their defaults. A
     * null argument yields an event with all fields unset.
     */
    public Event(Event event) {
        if (event != null) {
            id = event.id;
            // A null id is replaced with 0 so the copy can always be parceled.
            if (id == null) {
                id = 0L;
            }
            event_level = event.event_level;
            ymd = event.ymd;
            hms = event.hms;
            ms = event.ms;
            objid = event.objid;
            objtype = event.objtype;
            event_type = event.event_type;
            event_class = event.event_class;
            event_text = event.event_text;
            substation = event.substation;
            workspace = event.workspace;

            newval = event.newval;
            oldval = event.oldval;
            newstatus = event.newstatus;
            oldstatus = event.oldstatus;
            procstatus = event.procstatus;
            obj1 = event.obj1;
            obj2 = event.obj2;
            obj3 = event.obj3;
            obj4 = event.obj4;
            obj5 = event.obj5;
        }
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; adding or reordering a
     * field must be done in both. Each boxed value is unboxed, so any null field other than id,
     * event_text and event_level (derived from procstatus when null) throws here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Changes the event itself: a null id becomes 0 and keeps that value after writing.
        if (id == null) {
            id = 0L;
        }
        parcel.writeLong(id);
        parcel.writeInt(read);
        parcel.writeInt(ymd);
        parcel.writeInt(hms);
        parcel.writeInt(ms);
        parcel.writeInt(objid);
        parcel.writeInt(objtype);
        parcel.writeInt(event_type);
        parcel.writeInt(event_class);
        parcel.writeInt(getEventLevel());
        parcel.writeString(event_text);
        parcel.writeDouble(newval);
        parcel.writeDouble(oldval);
        parcel.writeInt(newstatus);
        parcel.writeInt(oldstatus);
        parcel.writeInt(procstatus);
        parcel.writeInt(substation);
        parcel.writeInt(workspace);
        parcel.writeInt(obj1);
        parcel.writeInt(obj2);
        parcel.writeInt(obj3);
        parcel.writeInt(obj4);
        parcel.writeInt(obj5);

    }

    /**
     * Reads in the same order writeToParcel writes; no, is_notify and update are not parceled and
     * keep their defaults, while event_level always comes back non-null.
     */
    public Event(Parcel in) {
        id = in.readLong();
        read = in.readInt();
        ymd = in.readInt();
        hms = in.readInt();
        ms = in.readInt();
        objid = in.readInt();
        objtype = in.readInt();
        event_type = in.readInt();
        event_class = in.readInt();
        event_level = in.readInt();
        event_text = in.readString();
        newval = in.readDouble();
        oldval = in.readDouble();
        newstatus = in.readInt();
        oldstatus = in.readInt();
        procstatus = in.readInt();
        substation = in.readInt();
        workspace = in.readInt();
        obj1 = in.readInt();
        obj2 = in.readInt();
        obj3 = in.readInt();
        obj4 = in.readInt();
        obj5 = in.readInt();
    }

    /**
     * Named values for event_level, rising from 10 to 30.
     */
    public static class Level {
        public static final int LOW = 10;

        public static final int INTERMEDIATE = 20;

        public static final int ADVANCED = 30;
    }

    /**
     * Each PROC_* flag is the matching NEED_* flag shifted left by 8 bits: 0x01 becomes 0x100 and
     * 0x02 becomes 0x200.
     */
    public static class Status {
        public static final int NEED_CONFIRM = 0x01; //0001 需要确认
        public static final int NEED_FREE = 0x02; //0010 需要清除告警
        public static final int NEED_STATE = 0x04;//0000 0100 需要进行事件处理
        public static final int WORK_ORDER_CREATE = 0x10; //创建工单

        public static final int PROC_CONFIRM = 0x100; //已经确认
        public static final int PROC_FREE = 0x200;//已经清除告警
    }

    /**
     * Adds no keys; it gives the FIELD names a second, JSON-oriented alias.
     */
    public static class JSON extends FIELD {
    }

    /**
     * Each key serves as both the JSON name and the column name; EVENT_TEXT is "event_txt", which
     * differs from its Java field.
     */
    public static class FIELD extends Message.FIELD {
        public static final String YMD = "ymd";
        public static final String HMS = "hms";
        public static final String MS = "ms";
        public static final String OBJID = "objid";
        public static final String OBJTYPE = "objtype";
        public static final String EVENT_TYPE = "event_type";
        public static final String EVENT_CLASS = "event_class";
        public static final String EVENT_LEVEL = "event_level";
        public static final String EVENT_TEXT = "event_txt";
        public static final String NEW_VAL = "newval";
        public static final String OLD_VAL = "oldval";
        public static final String NEW_STATUS = "newstatus";
        public static final String OLD_STATUS = "oldstatus";
        public static final String PROC_STATUS = "procstatus";
        public static final String SUBSTATION = "substation";
        public static final String WORKSPACE = "workspace";
        public static final String OBJ1 = "obj1";
        public static final String OBJ2 = "obj2";
        public static final String OBJ3 = "obj3";
        public static final String OBJ4 = "obj4";
        public static final String OBJ5 = "obj5";
        public static final String IS_NOTIFY = "is_notify";
    }

    /**
     * Callback that receives one Event at a time.
     */
    public interface GroupEvent {
        void group(Event event);
    }

    /**
     * Two Events are equal when their event content matches, whatever their ids; any other object
     * falls back to the inherited equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Event) {
            Event eventDisplay = (Event) o;
            return isSameEvent(eventDisplay);
        }
        return super.equals(o);
    }

    /**
     * Compares level, timestamp, object, type, class, text, values, statuses, location and obj1 to
     * obj5; id, no, read, is_notify and update are not compared.
     */
    private boolean isSameEvent(Event eventDisplay) {
        return event_level == eventDisplay.event_level &&
                ymd.intValue() == eventDisplay.ymd.intValue() && hms.intValue() == eventDisplay.hms.intValue() &&
                ms.intValue() == eventDisplay.ms.intValue() &&
                objid.intValue() == eventDisplay.objid.intValue() && objtype.intValue() == eventDisplay.objtype.intValue() &&
                event_type.intValue() == eventDisplay.event_type.intValue() &&
                event_class.intValue() == eventDisplay.event_class.intValue() &&
                event_text.equals(eventDisplay.event_text) &&
                newval.doubleValue() == eventDisplay.newval.doubleValue() &&
                oldval.doubleValue() == eventDisplay.oldval.doubleValue() &&
                newstatus.intValue() == eventDisplay.newstatus.intValue() &&
                oldstatus.intValue() == eventDisplay.oldstatus.intValue() &&
                procstatus.intValue() == eventDisplay.procstatus.intValue() &&
                substation.intValue() == eventDisplay.substation.intValue() &&
                workspace.intValue() == eventDisplay.workspace.intValue() && obj1.intValue() == eventDisplay.obj1.intValue() &&
                obj2.intValue() == eventDisplay.obj2.intValue() && obj3.intValue() == eventDisplay.obj3.intValue() &&
                obj4.intValue() == eventDisplay.obj4.intValue() && obj5.intValue() == eventDisplay.obj5.intValue();

    }

    /**
     * Adds event-specific codes on top of the inherited work-order codes: 0 produce, 1 confirm and
     * 2 free.
     */
    public static class UpdateCode extends WorkOrder.UpdateCode {

        public static final int PRODUCE_EVENT = 0;

        public static final int CONFIRM_EVENT = 1;

        public static final int FREE_EVENT = 2;
    }
}
