/*
 * Extends an inspection plan with its route, executors, stations and records, and sends the first
 * three through a Parcel after the parent fields. getStations prefers the plan's own station list
 * and falls back to the route's. figureWorkOrder derives hasWorkOrder from the inherited workorder
 * list.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InspectionPlanDetails extends InspectionPlanEx implements Parcelable {
    public InspectionRoute route_info;
    public ArrayList<ProcUser> pro_user_info;
    /**
     * Not written to the parcel, so a copy built by CREATOR holds false here until figureWorkOrder
     * runs again.
     */
    public boolean hasWorkOrder = false;
    private ArrayList<InspectionStationExtend> stations;
    public ArrayList<InspectionPlanRecord> records;

    public static final Creator<InspectionPlanDetails> CREATOR = new Creator<InspectionPlanDetails>() {
        @Override
        public InspectionPlanDetails createFromParcel(Parcel in) {
            return new InspectionPlanDetails(in);
        }

        @Override
        public InspectionPlanDetails[] newArray(int size) {
            return new InspectionPlanDetails[size];
        }
    };

    public InspectionPlanDetails(){}

    /**
     * Reads in the order writeToParcel writes: parent fields, route, executor list, then station
     * list; a change to one side must be made on the other.
     */
    protected InspectionPlanDetails(Parcel in) {
        super(in);
        route_info = in.readParcelable(InspectionRoute.class.getClassLoader());
        pro_user_info = new ArrayList<>();
        in.readTypedList(pro_user_info, ProcUser.CREATOR);
        stations = in.createTypedArrayList(InspectionStationExtend.CREATOR);
    }

    /**
     * A null or empty own list counts as absent; with no route the result is a fresh empty list,
     * otherwise the route's own list, which may itself be null.
     */
    public ArrayList<InspectionStationExtend> getStations() {
        if(null == stations || 0 == stations.size())
            return (route_info == null ? new ArrayList<>() : route_info.stations);
        else
            return stations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(route_info, flags);
        dest.writeTypedList(pro_user_info);
        dest.writeTypedList(stations);
    }

    /**
     * Sets the flag as soon as any workorder entry is above zero, e.g. [0, 0, 5] gives true; it
     * never sets it back to false.
     */
    public void figureWorkOrder() {
        if(workorder != null && !workorder.isEmpty()) {
            for(int i=0; i< workorder.size(); i++)
            {
                if(workorder.get(i) > 0)
                {
                    hasWorkOrder = true;
                    break;
                }
            }
        }
    }
}
