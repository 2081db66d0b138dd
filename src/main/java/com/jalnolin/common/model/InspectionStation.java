/*
 * Links a station to a route with its visit order and an attached document, and writes these five
 * fields to a Parcel. The Parcel constructor is package-private, so InspectionStationExtend can
 * read the base fields first and then append its own.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionStation implements Parcelable {

    public int route;
    public int station;
    public int tour_order;
    public String doc_url;
    public String doc_name;

    public static final Creator<InspectionStation> CREATOR = new Creator<InspectionStation>() {
        @Override
        public InspectionStation createFromParcel(Parcel in) {
            return new InspectionStation(in);
        }

        @Override
        public InspectionStation[] newArray(int size) {
            return new InspectionStation[size];
        }
    };

    public InspectionStation() {}

    public InspectionStation(int route, int station, int tour_order, String doc_url, String doc_name) {
        this.route = route;
        this.station = station;
        this.tour_order = tour_order;
        this.doc_url = doc_url;
        this.doc_name = doc_name;
    }

    /**
     * Reads route, station, tour order, document URL and name in the order writeToParcel writes
     * them.
     */
    InspectionStation(Parcel in) {
        route = in.readInt();
        station = in.readInt();
        tour_order = in.readInt();
        doc_url = in.readString();
        doc_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(route);
        dest.writeInt(station);
        dest.writeInt(tour_order);
        dest.writeString(doc_url);
        dest.writeString(doc_name);
    }
}
