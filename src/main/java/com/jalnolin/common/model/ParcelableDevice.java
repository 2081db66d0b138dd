/*
 * Carries a device's type, id and name across an Intent or Bundle by writing them to a Parcel and
 * reading them back in the same order.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device reduced to type, id and name, to be passed in an Intent.
 */
public class ParcelableDevice implements Parcelable {
    public int type;
    public long id;
    public String name;

    public ParcelableDevice() {
    }

    /**
     * Reads must follow writeToParcel's order: int, long, string. Changing one side alone shifts
     * every later value.
     */
    protected ParcelableDevice(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        name = in.readString();
    }

    /**
     * Android looks up this static field by name when it recreates instances from a Parcel.
     */
    public static final Creator<ParcelableDevice> CREATOR = new Creator<ParcelableDevice>() {
        @Override
        public ParcelableDevice createFromParcel(Parcel in) {
            return new ParcelableDevice(in);
        }

        @Override
        public ParcelableDevice[] newArray(int size) {
            return new ParcelableDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeString(name);
    }
}
