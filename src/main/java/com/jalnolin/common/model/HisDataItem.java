/*
 * One history sample, with its date, time, value, status flags and last operation time. -1000 is
 * used as the marker for "no value".
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史数据的模型；
 *
 */
public class HisDataItem implements Parcelable, Cloneable {
    /**
     * 无效值；
     */
    public static final int DEFAULT_VALUE = -1000;
    /**
     * Bit 17, that is 0x20000, of status marks a manually set value, as tested by isManset.
     */
    public static final int HISDAT_MANSET = 0x0002 << 16; // 人工置数

    public long id;
    // 发生日期；
    public long ymd;
    // 发生时分秒；
    public long hms;
    /**
     * Starts at the marker, so a new item is not valid until setValue is called.
     */
    private float value = DEFAULT_VALUE;
    // 设备最后操作日期；
    public long operymd;
    // 设备最后操作时分秒；
    public long operhms;
    // 数据状态（参考allvaliddata）
    public int status;
    public int flag;

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Scales the stored value: 12.5 at rate 0.1 gives 1.25. The marker gives 0.
     */
    public float getDisplayVaule(double display_rate) {
        if (value == DEFAULT_VALUE) {
            return 0;
        }
        return (float) (value * display_rate);
    }

    /**
     * Like getDisplayVaule, a missing value reads as 0, so isValidValue is the only way to tell it
     * apart from a real zero.
     */
    public float getValue() {
        return value == -1000 ? 0 : value;
    }

    public boolean isValidValue() {
        if (value == DEFAULT_VALUE) {
            return false;
        }

        return true;
    }

    public HisDataItem() {
    }

    @Override
    public HisDataItem clone() throws CloneNotSupportedException {
        // All fields are primitives, so the shallow copy is fully separate.
        return (HisDataItem) super.clone();
    }

    /**
     * Reads fields in the order writeToParcel writes them. flag is not written, so it comes back
     * as 0.
     */
    protected HisDataItem(Parcel in) {
        id = in.readLong();
        ymd = in.readLong();
        hms = in.readLong();
        value = in.readFloat();
        operymd = in.readLong();
        operhms = in.readLong();
        status = in.readInt();
    }

    public boolean isManset() {
        return (status & HISDAT_MANSET) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(ymd);
        dest.writeLong(hms);
        dest.writeFloat(value);
        dest.writeLong(operymd);
        dest.writeLong(operhms);
        dest.writeInt(status);
    }

    public static final Parcelable.Creator<HisDataItem> CREATOR = new Parcelable.Creator<HisDataItem>() {
        @Override
        public HisDataItem createFromParcel(Parcel in) {
            return new HisDataItem(in);
        }

        @Override
        public HisDataItem[] newArray(int size) {
            return new HisDataItem[size];
        }
    };
}
