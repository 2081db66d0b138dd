/*
 * Converts points between BD-09 and WGS-84 in two steps each way, via GCJ-02: a polynomial offset
 * (delta) separates WGS-84 from GCJ-02, and a small polar stretch, turn and shift separates GCJ-02
 * from BD-09. The arrays passed between the private steps are always {lat, lon}.
 */
package com.jalnolin.common.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

/**
 * Converts between WGS-84 (GPS, as the server stores positions) and BD-09 (the Baidu map's
 * coordinates), through GCJ-02. Points outside China are not shifted.
 */
public class CoordTransform {

    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordTransform() {
    }

    public static LatLng wgs84tobd09(double lat, double lon) {
        double[] gcj = wgs84togcj02(lat, lon);
        double[] bd = gcj02tobd09(gcj[0], gcj[1]);
        return new LatLng(bd[0], bd[1]);
    }

    public static LatLng bd09towgs84(double lat, double lon) {
        double[] gcj = bd09togcj02(lat, lon);
        double[] wgs = gcj02towgs84(gcj[0], gcj[1]);
        return new LatLng(wgs[0], wgs[1]);
    }

    /**
     * The position of a location fix as a LatLng in the fix's own coordinates (the location
     * client is asked for bd09ll); null for a null fix.
     */
    public static LatLng toLatLng(BDLocation location) {
        if (location == null) {
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    private static double[] gcj02tobd09(double lat, double lon) {
        // Treats lon, lat as a vector, stretches its length and turns its angle by small terms,
        // then adds 0.006 to lat and 0.0065 to lon.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] bd09togcj02(double lat, double lon) {
        // Undoes gcj02tobd09 in reverse order: removes the fixed shift first, then subtracts the
        // stretch and turn, so a round trip lands near, not exactly on, the start.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static double[] wgs84togcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /**
     * The offset is computed at the GCJ-02 point and subtracted once, so converting WGS-84 to
     * GCJ-02 and back returns close to the start, not the same value.
     */
    private static double[] gcj02towgs84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat - d[0], lon - d[1]};
    }

    private static double[] delta(double lat, double lon) {
        // Both series are evaluated around lon 105, lat 35; for example lon 116.4, lat 39.9 passes
        // x = 11.4, y = 4.9.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the series values into degree offsets using A, EE and the latitude; the longitude
        // factor also carries cos(lat), so the same series value gives a larger longitude offset
        // at higher latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lat, double lon) {
        // A plain latitude/longitude box, not a border: for example lat 51.5, lon -0.1 meets lon <
        // 72.004, so it comes back unshifted.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
