/*
 * Turns a driving route into a single polyline overlay by joining the way points of all its steps
 * in order; OverlayManager then draws, removes and frames it.
 */
package com.jalnolin.common.maputil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route found by the route search as one line along its steps (no markers).
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // No route set yet: null, which addToMap treats as nothing to draw.
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                List<LatLng> wayPoints = step.getWayPoints();
                if (wayPoints == null) {
                    continue;
                }
                for (LatLng point : wayPoints) {
                    // A point equal to the last one kept is skipped, so a step starting where the
                    // previous one ended adds no duplicate: steps A,B then B,C give A,B,C.
                    if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                        points.add(point);
                    }
                }
            }
        }
        // A line needs at least two points; with fewer, the list is returned empty.
        if (points.size() > 1) {
            // Blue with alpha 178 of 255, about 70% opaque.
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        return options;
    }
}
