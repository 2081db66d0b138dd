// Stand-in for the Baidu map SDK's Projection (not served): Web-Mercator conversion between map and screen for the current status.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    static final double TILE_SIZE = 256;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, status.zoom);
    }

    /**
     * Only target and zoom enter this conversion, so rotation and overlook, which the SDK's
     * projection follows, have no effect here.
     */
    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize();
        double x = (mercatorX(latLng.longitude) - mercatorX(status.target.longitude)) * world + width / 2.0;
        double y = (mercatorY(latLng.latitude) - mercatorY(status.target.latitude)) * world + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize();
        double mx = mercatorX(status.target.longitude) + (point.x - width / 2.0) / world;
        double my = mercatorY(status.target.latitude) + (point.y - height / 2.0) / world;
        double longitude = mx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }
}
