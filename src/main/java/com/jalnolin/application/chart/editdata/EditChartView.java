/*
 * Supplies the flag the presenter passes to its repository calls.
 */
package com.jalnolin.application.chart.editdata;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EditChartView extends MvpView{
    int getFlag();

}
