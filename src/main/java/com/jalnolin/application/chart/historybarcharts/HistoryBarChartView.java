/*
 * A Mosby loading, content and error view whose content is a HistoryBarChartMode, with added hooks
 * for data, time range and a flag.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface HistoryBarChartView extends MvpLceView<HistoryBarChartMode> {
    void showLoading();
    void setReData(HistoryBarChartMode mode);
    void showTime(String startTime,String endTime,int position,int position1);
    boolean getMark();

}
