// Stand-in for the Baidu cluster utility's projection Point (not served): a point on the projected plane.
package com.baidu.mapapi.clusterutil.projection;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + "}";
    }
}
