// Stand-in for MPAndroidChart's LineDataSet (not served): the points of one line and its look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 1f;
    private int mCircleColor;
    private int mCircleColorHole;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    private int mFillColor;

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /**
     * The width is stored as given, where the library clamps it to 0.2 to 10 and converts it from
     * dp to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = radius;
    }
}
