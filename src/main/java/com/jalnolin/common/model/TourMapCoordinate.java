/*
 * Represents one point on the tour map both as an ORMLite-mapped row, with column names taken from
 * FIELD, and as a Parcelable, with display helpers for its time and check-in type. A point built
 * from TourCheckInDetails has its coordinates converted from WGS-84 to BD-09, while the Parcel and
 * clone paths copy stored values unchanged. TourTrack extends both this class and its FIELD
 * constants and appends its own columns and Parcel data after these.
 */
package com.jalnolin.common.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.utils.CoordTransform;
import com.j256.ormlite.field.DatabaseField;

public class TourMapCoordinate implements Parcelable, Cloneable {

    /**
     * Column names that TourTrack.FIELD inherits, so base and track columns can be named through
     * one class.
     */
    public static class FIELD {
        public static final String ID            = "id";
        public static final String LATITUDE      = "latitude";
        public static final String LOGITUDE      = "logitude";
        public static final String LOCATION_DESC = "location_desc";
        public static final String ADDRESS       = "address";
        public static final String TYPE          = "type";
        public static final String TIME          = "time";
    }

    /**
     * Primary key, unique per row; the TourCheckInDetails constructor leaves it at 0.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = FIELD.ID)
    public long   id;
    @DatabaseField(columnName = FIELD.LATITUDE)
    public double latitude;
    @DatabaseField(columnName = FIELD.LOGITUDE)
    public double logitude;
    @DatabaseField(columnName = FIELD.LOCATION_DESC)
    public String location_desc;
    @DatabaseField(columnName = FIELD.ADDRESS)
    public String address;
    @DatabaseField(columnName = FIELD.TYPE)
    public int    type;
    /**
     * Seconds since the epoch, as getCheckInTime multiplies by 1000 before formatting.
     */
    @DatabaseField(columnName = FIELD.TIME)
    public long   time;


    public TourMapCoordinate() {

    }

    /**
     * Reads id, address, location_desc, latitude, logitude, time and type, which is the order
     * writeToParcel writes and differs from the declaration order; TourTrack reads its own fields
     * right after these.
     */
    public TourMapCoordinate(Parcel in) {
        id = in.readLong();
        address = in.readString();
        location_desc = in.readString();
        latitude = in.readDouble();
        logitude = in.readDouble();
        time = in.readLong();
        type = in.readInt();

    }

    /**
     * Stores the check-in's WGS-84 position as BD-09; id stays 0 and location_desc null.
     */
    public TourMapCoordinate(TourCheckInDetails item) {
        address = item.address;
        type = item.type;
        LatLng latLng = CoordTransform.wgs84tobd09(item.latitude, item.logitude);
        latitude = latLng.latitude;
        logitude = latLng.longitude;
        time = item.create_date;
    }


    public String getCheckInTime() {
        return TimeUtils.timeFormat(time * 1000, "HH:mm");
    }

    public String getTypeValue(Context mContext) {
        String typeValue = "";
        // Unlike TourCheckInNew, this also names TYPE_TRACK; any other type yields an empty
        // string.
        switch (type) {
            case TourTrack.TYPEVALUE.TYPE_INSPECTION:
                typeValue = mContext.getString(R.string.inspection_checin);
                break;
            case TourTrack.TYPEVALUE.TYPE_WORK_ON:
                typeValue = mContext.getString(R.string.work_on_checin);
                break;
            case TourTrack.TYPEVALUE.TYPE_WORK_OFF:
                typeValue = mContext.getString(R.string.work_off_checin);
                break;
            case TourTrack.TYPEVALUE.TYPE_TRACK:
                typeValue = mContext.getString(R.string.inspection_track);
                break;
        }
        return typeValue;
    }

    public static final Creator<TourMapCoordinate> CREATOR = new Creator<TourMapCoordinate>() {
        @Override
        public TourMapCoordinate createFromParcel(Parcel in) {
            return new TourMapCoordinate(in);
        }

        @Override
        public TourMapCoordinate[] newArray(int size) {
            return new TourMapCoordinate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(address);
        dest.writeString(location_desc);
        dest.writeDouble(latitude);
        dest.writeDouble(logitude);
        dest.writeLong(time);
        dest.writeInt(type);
    }

    @Override
    public TourMapCoordinate clone() throws CloneNotSupportedException {
        TourMapCoordinate cloneItem = new TourMapCoordinate();
        cloneItem.latitude = this.latitude;
        cloneItem.logitude = this.logitude;
        cloneItem.location_desc = this.location_desc;
        cloneItem.address = this.address;
        cloneItem.id = this.id;
        cloneItem.type = this.type;
        cloneItem.time = this.time;
        return cloneItem;
    }
}
