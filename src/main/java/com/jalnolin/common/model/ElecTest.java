/*
 * Test record that can be cloned and passed between Android components in a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, starting with id,
 * so the two must always change together.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ElecTest implements Parcelable,Cloneable {

    public long company;
    public int station;
    public int work_order;
    public String work_order_code;
    public int start_date;
    public int end_date;
    public int id;
    public String doc_name;
    public String doc_url;

    public ElecTest() {

    }

    /**
     * Field-by-field copy; strings are immutable, so sharing them does not link the two copies.
     */
    @Override
    public ElecTest clone() throws CloneNotSupportedException {
        return (ElecTest) super.clone();
    }


    /**
     * Reads in the same order as writeToParcel: id, company, station, work_order, work_order_code,
     * start_date, end_date, doc_name, doc_url. Any mismatch shifts every later field.
     */
    protected ElecTest(Parcel in) {
        id = in.readInt();
        company = in.readLong();
        station = in.readInt();
        work_order = in.readInt();
        work_order_code = in.readString();
        start_date = in.readInt();
        end_date = in.readInt();
        doc_name = in.readString();
        doc_url = in.readString();
    }

    /**
     * Parcelable requires this CREATOR so the framework can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ElecTest> CREATOR = new Creator<ElecTest>() {
        @Override
        public ElecTest createFromParcel(Parcel in) {
            return new ElecTest(in);
        }

        @Override
        public ElecTest[] newArray(int size) {
            return new ElecTest[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(company);
        dest.writeInt(station);
        dest.writeInt(work_order);
        dest.writeString(work_order_code);
        dest.writeInt(start_date);
        dest.writeInt(end_date);
        dest.writeString(doc_name);
        dest.writeString(doc_url);
    }
}
