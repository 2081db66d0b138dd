// Stand-in for MPAndroidChart's BarDataSet (not served): the bars of one series and their look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    private int mHighLightAlpha = 120;

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

}
