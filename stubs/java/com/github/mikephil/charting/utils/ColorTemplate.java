// Stand-in for MPAndroidChart's ColorTemplate (not served): ready-made colour lists for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(140, 235, 255), Color.rgb(255, 140, 160)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 70), Color.rgb(250, 100, 0), Color.rgb(245, 200, 10),
            Color.rgb(100, 150, 40), Color.rgb(40, 130, 200)
    };
}
