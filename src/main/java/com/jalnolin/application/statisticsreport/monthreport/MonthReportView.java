/*
 * Loading, content and error view for a list of month reports, plus a call to display the selected
 * station.
 */
package com.jalnolin.application.statisticsreport.monthreport;

import com.jalnolin.common.model.MonthReport;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 月报
 */
public interface MonthReportView extends MvpLceView<List<MonthReport>> {

    void setCustomerName(Station station);
}
