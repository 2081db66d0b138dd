/*
 * Carries an inspection route and its ordered station list across Android Parcels. It can be
 * cloned so that the copy's list changes without touching the original.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InspectionRoute implements Parcelable,Cloneable {
    public int id;
    public String name;
    /**
     * Defaults to -1 until an area is set.
     */
    public int area = -1;
    public String area_name;
    public int create_date;
    public int create_user;
    public String create_username;
    public int company;
    public ArrayList<InspectionStationExtend> stations;

    public static final Creator<InspectionRoute> CREATOR = new Creator<InspectionRoute>() {
        @Override
        public InspectionRoute createFromParcel(Parcel in) {
            return new InspectionRoute(in);
        }

        @Override
        public InspectionRoute[] newArray(int size) {
            return new InspectionRoute[size];
        }
    };

    public InspectionRoute() {}

    /**
     * Field order here must match writeToParcel exactly; stations come last as a typed list.
     */
    protected InspectionRoute(Parcel in) {
        id = in.readInt();
        name = in.readString();
        area = in.readInt();
        area_name = in.readString();
        create_date = in.readInt();
        create_user = in.readInt();
        create_username = in.readString();
        company = in.readInt();
        stations = in.createTypedArrayList(InspectionStationExtend.CREATOR);
    }


    @Override
    public InspectionRoute clone() throws CloneNotSupportedException {
        InspectionRoute route = (InspectionRoute) super.clone();
        route.stations = (ArrayList<InspectionStationExtend>) stations.clone();
        return route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(area);
        dest.writeString(area_name);
        dest.writeInt(create_date);
        dest.writeInt(create_user);
        dest.writeString(create_username);
        dest.writeInt(company);
        dest.writeTypedList(stations);
    }
}
