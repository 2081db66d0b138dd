// Stand-in for the Baidu map SDK's PolylineOptions (not served): keeps a line's points and look for BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<LatLng>();
    int width = 5;
    int color = 0xFF000000;
    boolean dottedLine;
    boolean focus;
    int zIndex;
    boolean visible = true;

    /**
     * Accepts lists of fewer than two points, where the SDK's PolylineOptions throws
     * IllegalArgumentException; a null list fails here with NullPointerException from the copy.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions focus(boolean focus) {
        this.focus = focus;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline line = new Polyline();
        line.points = new ArrayList<LatLng>(points);
        line.width = width;
        line.color = color;
        line.dottedLine = dottedLine;
        line.focus = focus;
        line.zIndex = zIndex;
        line.visible = visible;
        return line;
    }
}
