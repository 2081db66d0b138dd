// Stand-in for the Baidu map SDK's Polyline (not served): a line on the stand-in map; keeps its points, look and focus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int width;
    int color;
    boolean dottedLine;
    boolean focus;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
