// Stand-in for MPAndroidChart's LargeValueFormatter (not served): shortens large numbers with k, m, b, t (e.g. 12500 -> "12.5k").
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements ValueFormatter, AxisValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("##0.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return shorten(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return shorten(value);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    private String shorten(double value) {
        int step = 0;
        while (Math.abs(value) >= 1000 && step < SUFFIXES.length - 1) {
            value /= 1000;
            step++;
        }
        return mFormat.format(value) + SUFFIXES[step];
    }
}
