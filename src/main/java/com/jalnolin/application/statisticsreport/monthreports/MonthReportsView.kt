/*
 * Lets the presenter ask the screen which company's reports to load.
 */
package com.jalnolin.application.statisticsreport.monthreports

import com.jalnolin.common.model.MonthReportGroup
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface MonthReportsView : MvpLceView<List<MonthReportGroup>> {
    fun getCompany():Long
}
