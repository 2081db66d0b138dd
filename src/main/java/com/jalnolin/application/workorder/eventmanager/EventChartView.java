/*
 * Callbacks a presenter uses to drive the event history chart screen: loading, content and error
 * states for EventStatBean, plus the chart, station list, station count and refresh indicator.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.ArrayList;

/**
 * 事件历史的View接口
 */
public interface EventChartView extends MvpLceView<EventStatBean> {
    void showStationTypes(ArrayList<EventBean> mList);

    void showChart(int type, ChartDatas chartDatas, String begin_time);

    void showStationNum(int sNum);

    void setRefreshing(boolean isRefresh);

    void setStationName(String stationNums);

    void setStationEnable(boolean StationEnable);
}
