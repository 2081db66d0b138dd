/*
 * Declares the LCE view for a list of inspection results, plus access to the stations that should
 * be inspected.
 */
package com.jalnolin.application.inspections.planresult

import com.jalnolin.common.model.InspectionResultVo
import com.jalnolin.common.model.InspectionStationExVo
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

import java.util.ArrayList

interface PlanResultViewKt : MvpLceView<List<InspectionResultVo>>{
    fun getShouldInspectStation():ArrayList<InspectionStationExVo>
}
