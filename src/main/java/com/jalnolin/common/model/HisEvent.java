/*
 * Stores history events in the ORMLite table "events" and passes them between Android components
 * as a Parcelable. The event time is kept as three private ints, ymd, hms and ms. Every time
 * method and compareTo first turns these into a Date through Utils.parseDateTime, then formats or
 * compares that Date. Parceling writes and reads the fields in one fixed order, and toString
 * renders the instance fields as JSON through Gson.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.jalnolin.common.utils.Utils;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@DatabaseTable(tableName = "events")
@Deprecated
public class HisEvent implements Comparable<HisEvent>, Parcelable {

    /**
     * These constants equal the column names of the read and substation fields, so queries can
     * name those columns through them.
     */
    public final static String READ = "read";
    public final static String SUBSTATION = "substation";

    @DatabaseField(generatedId = true)
    public int generatedId;

    /**
     * The column default is 0 when the table is created.
     */
    @DatabaseField(columnName = "read", defaultValue = "0")
    public int read;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * The pattern always ends in " SSS", and the replace drops that part when the milliseconds are
     * zero, so "12:30:15 000" prints as "12:30:15". Only the milliseconds can match, because the
     * hour digits are followed by a colon.
     */
    public String time() {
        Date date = Utils.parseDateTime(ymd, hms, ms);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(date).replace(" 000", "");
    }

    public Date time2() {
        return Utils.parseDateTime(ymd, hms, ms);
    }

    /**
     * The label is built from the absolute gap to now, so a future time is labelled like a past
     * one. Examples: a gap of 999 ms gives 刚刚, 59,999 ms gives 59秒前 and 90,000 ms gives 1分钟前. A
     * gap of 24 hours or more falls back to the absolute format of time().
     */
    public String getTimeStr() {
        Date date = Utils.parseDateTime(ymd, hms, ms);

        String mShowStr;
        long nowtimelong = System.currentTimeMillis();
        long ctimelong = date.getTime();
        long result = Math.abs(nowtimelong - ctimelong);

        if (result < 60 * 1000) {// 一分钟之内
            long seconds = result / 1000;
            if (seconds == 0) {
                mShowStr = "刚刚";
            } else {
                mShowStr = seconds + "秒前";
            }
        } else if (result >= 60 * 1000 && result < 60 * 60 * 1000) {
            long minutes = result / (60 * 1000);
            mShowStr = minutes + "分钟前";
        } else if (result >= 60 * 60 * 1000 && result < 24 * 60 * 60 * 1000) {
            long hours = result / (60 * 60 * 1000);
            mShowStr = hours + "小时前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.SIMPLIFIED_CHINESE);
            mShowStr = sdf.format(date).replace(" 000", "");
        }

        return mShowStr;
    }

    /**
     * Gives the same output as time().
     */
    public String getTimeStr2() {
        Date date = Utils.parseDateTime(ymd, hms, ms);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(date).replace(" 000", "");
    }

    /**
     * Orders events by their parsed timestamp. Two events with equal ymd, hms and ms compare as 0,
     * whatever their other fields hold.
     */
    @Override
    public int compareTo(@NonNull HisEvent another) {
        return Utils.parseDateTime(this.ymd, this.hms, this.ms).compareTo(Utils.parseDateTime(another.ymd, another.hms, another.ms));
    }

    @DatabaseField
    public int workspace;
    @DatabaseField
    public int eventClass;
    @DatabaseField
    public int eventType;
    /**
     * objtype, objid, eventText, ymd, hms and ms together form the ORMLite unique combination. A
     * row that repeats all six values breaks that table constraint.
     */
    @DatabaseField(uniqueCombo = true)
    public int objtype;
    @DatabaseField(uniqueCombo = true)
    public int objid;
    @DatabaseField
    public double newVal;
    @DatabaseField
    public double oldVal;
    @DatabaseField
    public int newStatus;
    @DatabaseField
    public int oldStatus;
    @DatabaseField(uniqueCombo = true)
    public String eventText;
    @DatabaseField
    public int evtlevel;
    @DatabaseField
    public int procStatus;
    /**
     * ymd, hms and ms are private, so outside code reaches the time only through the time methods,
     * compareTo and parceling.
     */
    @DatabaseField(uniqueCombo = true)
    private int ymd;
    @DatabaseField
    public int obj1;
    @DatabaseField
    public int obj2;
    @DatabaseField
    public int obj3;
    @DatabaseField
    public int obj4;
    @DatabaseField
    public int obj5;
    @DatabaseField(uniqueCombo = true)
    private int hms;
    @DatabaseField(uniqueCombo = true)
    private int ms;


    @DatabaseField
    public long eventNo;
    /**
     * This is an indexed column, and SUBSTATION holds its name.
     */
    @DatabaseField(index = true)
    public int substation;

    /**
     * ORMLite needs this no-argument constructor to build objects from rows it reads.
     */
    public HisEvent() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so this order must match the Parcel constructor exactly.
     * Swapping objid and objtype on one side only would swap their values on arrival and shift
     * nothing else, because both are ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.generatedId);
        dest.writeInt(this.read);
        dest.writeInt(this.ymd);
        dest.writeInt(this.hms);
        dest.writeInt(this.ms);
        dest.writeInt(this.objid);
        dest.writeInt(this.objtype);
        dest.writeString(this.eventText);
        dest.writeInt(this.eventClass);
        dest.writeInt(this.eventType);
        dest.writeDouble(this.newVal);
        dest.writeDouble(this.oldVal);
        dest.writeInt(this.newStatus);
        dest.writeInt(this.oldStatus);
        dest.writeInt(this.workspace);
        dest.writeInt(this.obj1);
        dest.writeInt(this.obj2);
        dest.writeInt(this.obj3);
        dest.writeInt(this.obj4);
        dest.writeInt(this.obj5);
        dest.writeInt(this.procStatus);
        dest.writeInt(this.substation);
        dest.writeLong(this.eventNo);
        dest.writeInt(this.evtlevel);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected HisEvent(Parcel in) {
        this.generatedId = in.readInt();
        this.read = in.readInt();
        this.ymd = in.readInt();
        this.hms = in.readInt();
        this.ms = in.readInt();
        this.objid = in.readInt();
        this.objtype = in.readInt();
        this.eventText = in.readString();
        this.eventClass = in.readInt();
        this.eventType = in.readInt();
        this.newVal = in.readDouble();
        this.oldVal = in.readDouble();
        this.newStatus = in.readInt();
        this.oldStatus = in.readInt();
        this.workspace = in.readInt();
        this.obj1 = in.readInt();
        this.obj2 = in.readInt();
        this.obj3 = in.readInt();
        this.obj4 = in.readInt();
        this.obj5 = in.readInt();
        this.procStatus = in.readInt();
        this.substation = in.readInt();
        this.eventNo = in.readLong();
        this.evtlevel = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild HisEvent objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HisEvent> CREATOR = new Parcelable.Creator<HisEvent>() {
        @Override
        public HisEvent createFromParcel(Parcel source) {
            return new HisEvent(source);
        }

        @Override
        public HisEvent[] newArray(int size) {
            return new HisEvent[size];
        }
    };
}
