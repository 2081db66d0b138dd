// Stand-in for MPAndroidChart's OnDrawLineChartTouchListener (not served): a touch listener that consumes nothing, so the chart still handles the touch.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

public class OnDrawLineChartTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
