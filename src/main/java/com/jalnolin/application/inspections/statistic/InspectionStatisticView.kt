/*
 * Declares the loading/content/error view that the statistics presenter fills with the monthly
 * InspectionStatisticVo and the pending-inspection, finished-defect, today and online counts.
 */
package com.jalnolin.application.inspections.statistic

import com.jalnolin.common.model.InspectionStatisticVo
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionStatisticViewKt : MvpLceView<InspectionStatisticVo> {
    fun setShouldWaitInspection(shouldCount: Int)
    fun setFinishDefectCount(t: Int)
    fun setToday(userNumber: Int, stationNumber: Int, onlineNUmber: Int)
    fun setOnlineNumber(size: Int)
}
