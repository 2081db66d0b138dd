/*
 * A pair of callbacks that report scroll direction, each receiving the scrolled view.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.view.View;

public interface ScrollChangeListener {
    void downScrolling(View v);


    void upScrolling(View v);
}
