/*
 * Describes one plan within a calendar entry: start and end times as Long, station counts, the
 * processing user and team, and an optional station list.
 */
package com.jalnolin.common.model

import java.util.ArrayList

class InspectCalenderChild {
    /**
     * 计划开始时间
     */
    var inspectStartDate = (-1).toLong()
    /**
     * 计划结束时间
     */
    var inspectEndDate = (-1).toLong()
    /**
     * 已巡检站点数
     */
    var inspectedStationCount: Int = 0
    /**
     * 总站点数
     */
    var totalStationCount: Int = 0
    var procUser: String=""
    var procUserName:String=""
    var procTeam: Int = (-1)
    var procTeamName:String=""

    /**
     * Typed as java.util.ArrayList through the import, so any assigned list must be that mutable
     * type.
     */
    var stationList: ArrayList<PlanStationVoMore>? = null
}
