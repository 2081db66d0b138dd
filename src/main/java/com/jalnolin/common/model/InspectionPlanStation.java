/*
 * Holds one station inside an inspection plan: its place in the tour, its status and its start and
 * end dates, passed between Android components as a Parcel. The copy constructor and the Parcel
 * constructor both fill every field. The Parcel layout is three longs followed by four ints.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionPlanStation implements Parcelable, Task {

    public long record_id;
    public long plan;
    public long station;
    public int tour_order;
    public int status;
    public int start_date;
    public int end_date;

    public static final Creator<InspectionPlanStation> CREATOR = new Creator<InspectionPlanStation>() {
        @Override
        public InspectionPlanStation createFromParcel(Parcel in) {
            return new InspectionPlanStation(in);
        }

        @Override
        public InspectionPlanStation[] newArray(int size) {
            return new InspectionPlanStation[size];
        }
    };

    /**
     * Field-by-field copy, so data must be non-null.
     */
    public InspectionPlanStation(InspectionPlanStation data) {
        this.record_id = data.record_id;
        this.plan = data.plan;
        this.station = data.station;
        this.tour_order = data.tour_order;
        this.status = data.status;
        this.start_date = data.start_date;
        this.end_date = data.end_date;
    }

    /**
     * Must read in the order writeToParcel writes: record_id, plan, station, tour_order, status,
     * start_date, end_date; InspectionStationRecordEx appends its own field after these.
     */
    protected InspectionPlanStation(Parcel in) {
        this.record_id = in.readLong();
        this.plan = in.readLong();
        this.station = in.readLong();
        this.tour_order = in.readInt();
        this.status = in.readInt();
        this.start_date = in.readInt();
        this.end_date = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeLong( this.record_id );
        dest.writeLong( this.plan );
        dest.writeLong( this.station );
        dest.writeInt( this.tour_order );
        dest.writeInt( this.status );
        dest.writeInt( this.start_date );
        dest.writeInt( this.end_date );
    }
}
