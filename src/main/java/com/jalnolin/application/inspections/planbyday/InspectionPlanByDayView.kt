/*
 * Defines what the plan-by-day presenter can ask its screen to show. It covers the load, content
 * and error states for an InspectionPlanVo. It also covers check-in distance, work order counts,
 * schedule checks, check-in state and the current user.
 */
package com.jalnolin.application.inspections.planbyday

import com.baidu.location.BDLocation
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.model.SysUser
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionPlanByDayView:MvpLceView<InspectionPlanVo>{
    val look:Boolean

    /**
     * The location may be null, so implementations must handle a missing position fix.
     */
    fun setCheckDistance(mScheduleCheckOnce: ScheduleCheck, location: BDLocation?)

    fun setDistance(location: BDLocation?)
    fun setWorkOrderNumber(defectSize: Int, otherSize: Int)
    fun showScheduleCheckView(mScheduleCheckOnce: ScheduleCheck?)
    fun toastCanleSchedule()
    fun showScheduleListView(list: List<ScheduleCheck>)
    fun showChecInState(checkInState: Int)
    fun setEnableScheduleCheck(enable: ScheduleCheck)
    fun setUserView(sysUser: SysUser)
}
