/*
 * Mosby load-content-error view whose content is the share-permission boolean.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MonthReportDetailsView extends MvpLceView<Boolean> {
}
