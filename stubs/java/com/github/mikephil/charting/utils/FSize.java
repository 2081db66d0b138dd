// Stand-in for MPAndroidChart's FSize (not served): a width and height in pixels.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
