// Stand-in for MPAndroidChart's AxisBase (not served): keeps an axis' range, labels, lines and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    protected AxisValueFormatter mAxisValueFormatter;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mAxisLineColor = 0xFF808080;
    protected float mAxisLineWidth = 1f;
    protected boolean mCenterAxisLabels;

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Both setLabelCount overloads keep the count exactly as given, where the library's setters
     * clamp it to between 2 and 25 labels.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    /** Puts the labels between the grid lines instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * This gives null until a formatter is set, where the library's getter creates and returns a
     * default axis formatter.
     */
    public AxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
