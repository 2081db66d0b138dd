// Stand-in for MPAndroidChart's CombinedChart (not served): a plain view that keeps its CombinedData, axes, legend, formatters and listeners; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean mDrawBarShadow;
    private boolean mHighlightFullBarEnabled;

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        // This is only stored, and highlighting ignores it. In MPAndroidChart it makes a tap
        // select a whole stacked bar.
        mHighlightFullBarEnabled = enabled;
    }
}
