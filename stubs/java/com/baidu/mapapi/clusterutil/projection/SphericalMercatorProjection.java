// Stand-in for the Baidu cluster utility's SphericalMercatorProjection (not served): projects latitude/longitude onto a square world of the given width.
package com.baidu.mapapi.clusterutil.projection;

import com.baidu.mapapi.model.LatLng;

public class SphericalMercatorProjection {
    private final double mWorldWidth;

    public SphericalMercatorProjection(double worldWidth) {
        mWorldWidth = worldWidth;
    }

    public Point toPoint(LatLng latLng) {
        double x = (latLng.longitude + 180) / 360;
        // Clamps latitude to ±85.05 degrees; the library does not.
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latLng.latitude))));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new Point(x * mWorldWidth, y * mWorldWidth);
    }
}
