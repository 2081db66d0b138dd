/*
 * Stores one tour track point in the biz_tour_track table, adding company, user, day, speed,
 * administrative area and operator to the base map coordinate. The main constructor builds a point
 * from a Baidu BDLocation fix: it converts BD-09 coordinates to WGS-84 and derives time and ymd
 * from the fix's time string. Parceling writes and reads the base fields first through the
 * superclass, then the track fields in one fixed order. TYPEVALUE and PatternValue define the type
 * codes that the check-in classes switch on.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.utils.CoordTransform;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Class Description:巡检轨迹类保存数据库
 */
@DatabaseTable(tableName = "biz_tour_track")
public class TourTrack extends TourMapCoordinate implements Parcelable{

    /**
     * Inherits the base column names, so TourTrack.FIELD.ID and the like resolve next to the
     * track-only columns.
     */
    public static class FIELD extends TourMapCoordinate.FIELD {

        public static final String COMPANY  = "company";
        public static final String USER     = "user";
        public static final String YMD      = "ymd";
        public static final String SPEED    = "speed";
        public static final String DISTRICT = "district";
        public static final String CITY     = "city";
        public static final String PROVINCE = "province";
        public static final String COUNTRY  = "country";
        public static final String OPERATOR = "operator";
    }

    @DatabaseField(columnName = FIELD.COMPANY)
    public long   company;
    @DatabaseField(columnName = FIELD.USER)
    public long   user;
    /**
     * Day of time as an eight-digit yyyyMMdd integer, set in the BDLocation constructor.
     */
    @DatabaseField(columnName = FIELD.YMD)
    public int    ymd;
    @DatabaseField(columnName = FIELD.SPEED)
    public double speed;
    @DatabaseField(columnName = FIELD.DISTRICT)
    public String district;
    @DatabaseField(columnName = FIELD.CITY)
    public String city;
    @DatabaseField(columnName = FIELD.PROVINCE)
    public String province;
    @DatabaseField(columnName = FIELD.COUNTRY)
    public String country;
    @DatabaseField(columnName = FIELD.OPERATOR)
    public int    operator;

    public String getTime() {
        return TimeUtils.timeFormat(time * 1000, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * Comma-separated type code lists: PATTERN_NORMAL holds the inspection, work-on and work-off
     * codes 0, 1 and 2 from TYPEVALUE, and PATTERN_INCLUDE_TRACK adds track code 10; the _KEY
     * constants 0 and 1 select between them.
     */
    public static class  PatternValue{
        public static final String PATTERN_NORMAL = "0,1,2";
        public static final String PATTERN_INCLUDE_TRACK = "0,1,2,10";
        public static final int PATTERN_NORMAL_KEY = 0;
        public static final int PATTERN_INCLUDE_TRACK_KEY = 1;
    }

    /**
     * 巡检 轨迹type
     */
    public static class TYPEVALUE {
        public static final int TYPE_INSPECTION = 0;
        public static final int TYPE_WORK_ON = 1;
        public static final int TYPE_WORK_OFF = 2;
        public static final int TYPE_TRACK = 10;
    }

    public TourTrack() {
        super();
    }

    public TourTrack(BDLocation bdLocation, Long company, long userId,int type) {
        super();
        // Primary key taken from the creation time in milliseconds, so two tracks built in the
        // same millisecond get the same id.
        id = new Date().getTime();
        // company is unboxed here, so a null argument throws NullPointerException.
        this.company = company;
        this.user = userId;
        this.address = bdLocation.getAddrStr();
        this.location_desc = bdLocation.getLocationDescribe();
        String locTime = bdLocation.getTime();
        // Parses the fix's time string as yyyy-MM-dd HH:mm:ss; the result is treated as seconds,
        // since the next line multiplies it by 1000.
        time = TimeUtils.strFormatDate("yyyy-MM-dd HH:mm:ss", locTime);
        ymd = Integer.parseInt(TimeUtils.timeFormat(time * 1000, "yyyyMMdd"));
        // Treats the fix as BD-09 and stores WGS-84, the opposite direction to
        // TourCheckInNew.convert84ToBDLocation.
        LatLng latLng = CoordTransform.bd09towgs84(bdLocation.getLatitude(), bdLocation.getLongitude());
        latitude = latLng.latitude;
        logitude = latLng.longitude;
        speed = bdLocation.getSpeed();
        district = bdLocation.getDistrict();
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        country = bdLocation.getCountry();
        operator = bdLocation.getOperators();
        this.type = type;
    }


    /**
     * Must stay in step with writeToParcel: base fields via super first, then company through
     * operator in the same order.
     */
    protected TourTrack(Parcel in) {
        super(in);
        company = in.readLong();
        user = in.readLong();
        ymd = in.readInt();
        speed = in.readDouble();
        district = in.readString();
        city = in.readString();
        province = in.readString();
        country = in.readString();
        operator = in.readInt();
    }

    /**
     * Shadows the base CREATOR, so a parceled TourTrack is recreated as TourTrack with its track
     * fields.
     */
    public static final Creator<TourTrack> CREATOR = new Creator<TourTrack>() {
        @Override
        public TourTrack createFromParcel(Parcel in) {
            return new TourTrack(in);
        }

        @Override
        public TourTrack[] newArray(int size) {
            return new TourTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(company);
        dest.writeLong(user);
        dest.writeInt(ymd);
        dest.writeDouble(speed);
        dest.writeString(district);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeInt(operator);
    }
}
