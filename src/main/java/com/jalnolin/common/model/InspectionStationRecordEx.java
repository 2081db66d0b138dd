/*
 * Adds a station name to a plan-station row and passes both through a Parcel, with the name
 * written after the parent's seven fields. Its only constructor reads a parcel, so instances come
 * from CREATOR.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionStationRecordEx extends InspectionPlanStation implements Parcelable {
    public String station_name;

    public static final Creator<InspectionStationRecordEx> CREATOR = new Creator<InspectionStationRecordEx>() {
        @Override
        public InspectionStationRecordEx createFromParcel(Parcel in) {
            return new InspectionStationRecordEx(in);
        }

        @Override
        public InspectionStationRecordEx[] newArray(int size) {
            return new InspectionStationRecordEx[size];
        }
    };

    /**
     * Row states: 0 not started, 1 started, 3 finished; no value 2 is defined here.
     */
    public static class Status {
        public static final int NOT_STARTED = 0;
        public static final int STARTED = 1;
        public static final int FINISHED = 3;

    }

    protected InspectionStationRecordEx( Parcel in ) {
        super(in);
        station_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        super.writeToParcel(dest, flags);
        dest.writeString( this.station_name );
    }
}
