/*
 * Extends Mosby's load-content-error view with a reload setter, a loading call without arguments,
 * and showTime.
 */
package com.jalnolin.application.chart.historylinechart;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface HistoryLineChartView extends MvpLceView<HistoryLineChartMode> {
    void setReData(HistoryLineChartMode mode);

    void showLoading();

    void showTime(String msgNowDesc, String msgBefDesc, int rgZoomOne, int rgZoomTwo);
}
