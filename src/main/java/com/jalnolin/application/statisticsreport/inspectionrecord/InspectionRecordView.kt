/*
 * Declares the LCE view fed with record groups, plus the cusmtoerId the presenter reads.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import com.jalnolin.common.model.StatisticInspectionRecordGroup
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionRecordView : MvpLceView<List<StatisticInspectionRecordGroup>> {
    val cusmtoerId: Long
}
