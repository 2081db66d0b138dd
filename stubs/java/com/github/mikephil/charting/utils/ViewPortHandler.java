// Stand-in for MPAndroidChart's ViewPortHandler (not served): keeps a chart's zoom factors (never below 1).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    /** Multiplies the current zoom by the given factors. */
    public void zoom(float scaleX, float scaleY) {
        mScaleX = Math.max(1f, mScaleX * scaleX);
        mScaleY = Math.max(1f, mScaleY * scaleY);
    }

    public float getScaleX() {
        return mScaleX;
    }

}
