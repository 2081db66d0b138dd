/*
 * Carries a person's id, name and phone across an Intent or Bundle by writing them to a Parcel and
 * reading them back in the same order.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person who carries out a work order or plan, with the phone to call.
 */
public class ProcUser implements Parcelable {
    public long id;
    public String name;
    public String phone;

    public ProcUser() {
    }

    /**
     * Reads must follow writeToParcel's order: long, string, string. Swapping name and phone on
     * one side alone would silently exchange them.
     */
    protected ProcUser(Parcel in) {
        id = in.readLong();
        name = in.readString();
        phone = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling.
     */
    public static final Creator<ProcUser> CREATOR = new Creator<ProcUser>() {
        @Override
        public ProcUser createFromParcel(Parcel in) {
            return new ProcUser(in);
        }

        @Override
        public ProcUser[] newArray(int size) {
            return new ProcUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(phone);
    }
}
