// Stand-in for the Baidu location SDK's BDLocation (not served): one location fix with the fields LocationClient fills in.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeNetWorkLocation = 161;

    /**
     * Left at 0.0 when no fix is made; the Baidu SDK reports 4.9E-324 there.
     */
    private double latitude;
    private double longitude;
    int locType;
    float radius;
    float speed;
    String time;
    String addrStr;
    String locationDescribe;
    String country;
    String province;
    String city;
    String district;
    int operators;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    /** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** Mobile operator: 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    public int getOperators() {
        return operators;
    }

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", lat=" + latitude + ", lon=" + longitude + ", addr=" + addrStr + "}";
    }
}
