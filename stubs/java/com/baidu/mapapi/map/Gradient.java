// Stand-in for the Baidu map SDK's Gradient (not served): keeps a heat map's colours and their start points.
package com.baidu.mapapi.map;

public class Gradient {
    final int[] colors;
    final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }
}
