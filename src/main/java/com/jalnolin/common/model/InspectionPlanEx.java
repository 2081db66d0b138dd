/*
 * Adds an area id, area name and route name to an inspection plan and parcels them after the
 * fields InspectionPlan writes. InspectionPlanDetails builds on this by calling super first when
 * reading and writing.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionPlanEx extends InspectionPlan implements Parcelable {
    public int area;
    public String area_name;
    public String route_name;

    public static final Creator<InspectionPlanEx> CREATOR = new Creator<InspectionPlanEx>() {
        @Override
        public InspectionPlanEx createFromParcel(Parcel in) {
            return new InspectionPlanEx(in);
        }

        @Override
        public InspectionPlanEx[] newArray(int size) {
            return new InspectionPlanEx[size];
        }
    };

    public InspectionPlanEx(){}

    /**
     * Reads area, area_name and route_name in the same order writeToParcel writes them.
     */
    protected InspectionPlanEx(Parcel in) {
        super(in);
        area = in.readInt();
        area_name = in.readString();
        route_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(area);
        out.writeString(area_name);
        out.writeString(route_name);
    }
}
