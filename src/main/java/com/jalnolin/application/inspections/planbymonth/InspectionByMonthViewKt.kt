/*
 * Declares the load-content-error view contract that receives the grouped monthly plan list.
 */
package com.jalnolin.application.inspections.planbymonth

import com.jalnolin.common.model.PlanStationVoMore
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionByMonthViewKt : MvpLceView<List<PlanStationVoMore>>
