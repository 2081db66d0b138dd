/*
 * Carries one check-in record (user, station, company, position, address, remark, image and
 * check-in type) between Android components as a Parcelable. Callers fill it through setStationAdd
 * or setNoStationAdd, and both stamp create_date with the current time in seconds. getCheckInTime
 * and getTypeValue turn stored values into display text. Coordinates stay as given until
 * convert84ToBDLocation rewrites them in place from WGS-84 to BD-09.
 */
package com.jalnolin.common.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.utils.CoordTransform;

import java.util.Calendar;

public class TourCheckInNew implements Parcelable  {
    public long      id;
    public long      user;
    public String    user_name;
    /**
     * Seconds since the epoch: the setters divide milliseconds by 1000 and getCheckInTime
     * multiplies back.
     */
    public long      create_date;
    public long      station;
    public String    station_name;
    public long      company;
    public double    latitude;
    public double    logitude;
    public String    address;     // 签到地址
    public String    remark;
    public String    imgurl;
    public int       type;

    public String getCheckInTime() {
        return TimeUtils.timeFormat(create_date * 1000, "HH:mm");
    }

    public String getTypeValue(Context mContext) {
        String typeValue = "";
        // Any type without a case here, TourTrack.TYPEVALUE.TYPE_TRACK included, yields an empty
        // string rather than null.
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

        }
        return typeValue;
    }

    public TourCheckInNew() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one method without the
     * other misaligns every value read after the change.
     */
    protected TourCheckInNew(Parcel in) {
        id = in.readLong();
        user = in.readLong();
        user_name = in.readString();
        create_date = in.readLong();
        station = in.readLong();
        station_name = in.readString();
        company = in.readLong();
        latitude = in.readDouble();
        logitude = in.readDouble();
        address = in.readString();
        remark = in.readString();
        imgurl = in.readString();
        type = in.readInt();
    }

    public static final Creator<TourCheckInNew> CREATOR = new Creator<TourCheckInNew>() {
        @Override
        public TourCheckInNew createFromParcel(Parcel in) {
            return new TourCheckInNew(in);
        }

        @Override
        public TourCheckInNew[] newArray(int size) {
            return new TourCheckInNew[size];
        }
    };

    public void setNoStationAdd(Long ownByCompany, long id, String name,
                                String address, double logitude, double latitude, int type) {
        // ownByCompany is unboxed here, so null throws NullPointerException; station and
        // station_name keep whatever they held before.
        this.company = ownByCompany;
        this.user = id;
        this.user_name = name;
        // Appends the fixed suffix 附近 (nearby); a null address becomes the text null followed by
        // that suffix.
        this.address = address + "附近";
        this.logitude = logitude;
        this.latitude = latitude;
        this.type = type;
        // Current time truncated to whole seconds, e.g. 12345678 ms becomes 12345.
        this.create_date = Calendar.getInstance().getTimeInMillis()/1000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(user);
        dest.writeString(user_name);
        dest.writeLong(create_date);
        dest.writeLong(station);
        dest.writeString(station_name);
        dest.writeLong(company);
        dest.writeDouble(latitude);
        dest.writeDouble(logitude);
        dest.writeString(address);
        dest.writeString(remark);
        dest.writeString(imgurl);
        dest.writeInt(type);
    }

    public void setStationAdd(Long ownByCompany, long id,String userName, long station_id, String station_name,
                              double lat, double lon, String address,int type) {
        // Same unboxing rule as setNoStationAdd; the address is stored unchanged, and lat/lon come
        // in the opposite parameter order from setNoStationAdd.
        this.company = ownByCompany;
        this.user = id;
        this.user_name = userName;
        this.station = station_id;
        this.station_name = station_name;
        this.latitude = lat;
        this.logitude = lon;
        this.address = address;
        this.type = type;
        this.create_date = Calendar.getInstance().getTimeInMillis()/1000;

    }

    /**
     * 坐标转换
     */
    public void convert84ToBDLocation() {
        // Not idempotent: each call converts the current values again, so call it at most once per
        // set of WGS-84 coordinates.
        LatLng latLng = CoordTransform.wgs84tobd09(latitude,logitude);
        latitude = latLng.latitude;
        logitude = latLng.longitude;
    }
}
