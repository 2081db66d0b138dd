/*
 * Pairs inspected and total station counts for one calendar entry with an optional list of its
 * plans.
 */
package com.jalnolin.common.model

class InspectCalender {
    var inspectedStationCount: Int = 0
    var totalStationCount: Int = 0
    /**
     * 0~31，如果为月报返回-1
     */
    var dayIndex = -1
    /**
     * 时间戳，如果为日报返回-1
     */
    var dayTime: Int = -1

    var plans: List<InspectCalenderChild>? = null
}
