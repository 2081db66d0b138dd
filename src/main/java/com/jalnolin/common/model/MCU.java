/*
 * Carries the type, id and name inherited from AbstractDevice so an MCU can cross Android
 * components as a Parcelable and sit in a tree view as a TreeNodeData. The Parcel constructor
 * reads type, id and name in the same order writeToParcel writes them, so a new field must be
 * added to both in step. children returns null, so the node reports no child list.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.common.widget.treeview.TreeNodeData;

import java.util.List;

public class MCU extends AbstractDevice implements Parcelable,TreeNodeData {
    public MCU() {
    }

    public MCU(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        name = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array whose entries
     * start as null.
     */
    public static final Creator<MCU> CREATOR = new Creator<MCU>() {
        @Override
        public MCU createFromParcel(Parcel in) {
            return new MCU(in);
        }

        @Override
        public MCU[] newArray(int size) {
            return new MCU[size];
        }
    };

    @Override
    public long id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public List<? extends TreeNodeData> children() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeLong(id);
        parcel.writeString(name);
    }
}
