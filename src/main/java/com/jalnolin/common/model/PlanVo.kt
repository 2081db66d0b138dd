/*
 * Holds one plan's execution date with its work orders and stations.
 */
package com.jalnolin.common.model

//创建一个面板大类，代表一条巡检加一堆点位
open class PlanVo {
    var procDate: Long = 0
    var workOrders: ArrayList<PlanWorkOrderVo>? = null
    var stations: List<PlanStationVoMore>? = null
}
