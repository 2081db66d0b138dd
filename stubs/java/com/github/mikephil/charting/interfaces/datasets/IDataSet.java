// Stand-in for MPAndroidChart's IDataSet (not served): what every data set offers a chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares only part of MPAndroidChart's IDataSet, which also has members such as getYMin and
 * getYMax.
 */
public interface IDataSet<T extends Entry> {
    T getEntryForIndex(int index);

    int getEntryCount();

    String getLabel();

    int getColor();

    List<Integer> getColors();

    void setValueTextSize(float size);

    void setValueTextColor(int color);

    void setValueTextColors(List<Integer> colors);

    void setValueFormatter(ValueFormatter formatter);

    void setDrawValues(boolean enabled);

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();

    float getXMin();

    float getXMax();
}
