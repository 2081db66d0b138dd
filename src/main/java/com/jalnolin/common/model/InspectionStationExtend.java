/*
 * Adds a station's name and coordinates to the route link, built from a Station or from a Parcel.
 * Its parcel layout is the five base fields followed by name, latitude and logitude, and reading
 * must keep that order.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionStationExtend extends InspectionStation implements Parcelable {
    public String name;
    public double latitude;
    public double logitude;

    public static final Creator<InspectionStationExtend> CREATOR = new Creator<InspectionStationExtend>() {
        @Override
        public InspectionStationExtend createFromParcel(Parcel in) {
            return new InspectionStationExtend(in);
        }

        @Override
        public InspectionStationExtend[] newArray(int size) {
            return new InspectionStationExtend[size];
        }
    };

    public InspectionStationExtend(int route, Station station, int tour_order, String doc_url, String doc_name) {
        // The station id is cast to int to fit the base field.
        super(route, (int)station.id, tour_order, doc_url, doc_name);
        name = station.name;
        latitude = station.latitude;
        logitude = station.logitude;
    }

    /**
     * Sets only the station id, name and coordinates; route and tour order stay 0 and the document
     * fields stay null.
     */
    public InspectionStationExtend(Station stations) {
        this.station = (int)stations.id;
        name = stations.name;
        latitude = stations.latitude;
        logitude = stations.logitude;
    }

    protected InspectionStationExtend(Parcel in) {
        super(in);
        name = in.readString();
        latitude = in.readDouble();
        logitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(logitude);
    }
}
