/*
 * Turns inspection plans into a month's list of day rows for display. planGroup first puts every
 * station into a bucket by day of month, then by team. It then walks each day of the month and
 * emits exactly one day row per day. Each day row gets an alternating or today color, its team
 * header rows in teamList, and the team-to-stations map in teamStationMap. Team rows and station
 * objects are held inside the day rows rather than added to the returned list.
 */
package com.jalnolin.common.model

import android.os.Parcelable
import com.jalnolin.common.utils.DateUtils
import java.util.Calendar

class PlanStationVoMore : PlanStationVo(), Parcelable {

    var mDistance: Float = 0.toFloat()
    var procTeam = -1
    var procTeamName: String? = null
    var isTeamExpand = true
    var isStationExpand = true
    var isAllTeam = false

    /**
     * Day rows keep this STATION default; team rows built in planGroup are set to TEAM.
     */
    var groupType = GroupType.STATION.value
    var colorType = ColorType.BLACK.value
    var procDate: Int = 0
    var procTime: Long = 0
    var stationListOfTeam: MutableList<PlanStationVoMore> = ArrayList()
    var teamList: MutableList<PlanStationVoMore> = ArrayList()
    /**
     * Day number to team id to stations for one day, filled by planGroup from its bucket map.
     */
    var teamStationMap: Map<Int, List<PlanStationVoMore>> = LinkedHashMap()
    var showMore: Boolean = false


    enum class GroupType(var value: Int) {

        TEAM(1),// 抢单的组:团队ID
        STATION(2),// 单个站点
        MORE(3)

    }

    enum class ColorType(var value: Int) {

        BLACK(1),//普通,黑色
        GRAY(2),//灰色
        YELLOW(3)//当天,黄色

    }

    companion object {

        /**
         * Returns the stored value, or the given default when the key is absent or maps to null.
         * The default is not inserted, so callers put it back themselves.
         */
        fun <K, V> Map<K, V>.getWsDefaultValue(key: K, value: V): V {
            val o = this[key]
            return o ?: value
        }


        fun planGroup(calendar: Calendar, planList: List<InspectionPlanVo>): List<PlanStationVoMore> {
            val planStationMap = LinkedHashMap<Int, MutableMap<Int, MutableList<PlanStationVoMore>>>()
            // Year and month are read before the loop below moves the calendar to each plan date.
            val mYear = calendar.get(Calendar.YEAR)
            val mMonth = calendar.get(Calendar.MONTH) + 1
            var mProTeam: Int
            run {
                for (plan in planList) {
                    mProTeam = plan.procTeam
                    val mProcTeamName = plan.procTeamName
                    if (plan.plans == null) continue
                    for (planVO in plan.plans!!) {
                        // Plans without a positive execution date are ignored entirely.
                        if (planVO.procDate <= 0) continue
                        // 3. 获取执行日期,
                        val mProDate = planVO.procDate
                        // procDate is taken as seconds and multiplied by 1000 for milliseconds.
                        // This changes the caller's calendar.
                        calendar.setTimeInMillis(planVO.procDate * 1000)
                        // 4. 获取-今/本月的第几天 1-31
                        val mDay = calendar[Calendar.DAY_OF_MONTH]
                        val mDayMap = LinkedHashMap<Int, MutableList<PlanStationVoMore>>()
                        // The day bucket is registered even if this plan has no stations. The day
                        // then stays empty and later gets a plain day row.
                        val dayMap = planStationMap.getWsDefaultValue(mDay, mDayMap)
                        planStationMap[mDay] = dayMap
                        if (planVO.stations == null || planVO.stations!!.isEmpty()) {
                            // 无点位则跳过
                            continue
                        }
                        val stationList = ArrayList<PlanStationVoMore>()
                        // Stations of the same team on the same day from several plans go into one
                        // shared list.
                        val stationListOfTeam = dayMap.getWsDefaultValue(mProTeam, stationList)
                        dayMap[mProTeam] = stationListOfTeam
                        for (station in planVO.stations!!) {
                            station.procTeamName = mProcTeamName
                            station.procTeam = mProTeam
                            station.procTime = mProDate.toLong()
                            stationListOfTeam.add(station)
                            station.setMaxEndDate()
                        }
                    }
                }
            }


            val days = DateUtils.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
            val dataList = ArrayList<PlanStationVoMore>()
            var isGray = false
            val instance = Calendar.getInstance()
            val nowDay = instance.get(Calendar.DAY_OF_MONTH)
            val nowYear = instance.get(Calendar.YEAR)
            val nowMonth = instance.get(Calendar.MONTH) + 1
            run {
                var i = 1
                // Days run from 1 to the month length. Each day adds exactly one row, so the
                // result has one row per day.
                while (i <= days) {
                    val mDayMap = LinkedHashMap<Int, MutableList<PlanStationVoMore>>()
                    val dayMap = planStationMap.getWsDefaultValue(i, mDayMap)
                    planStationMap[i] = dayMap
                    if (dayMap.isEmpty()) {
                        // 当天无点位
                        val dayRow = PlanStationVoMore()
                        val cal = Calendar.getInstance()
                        if (i == nowDay && mYear == nowYear && nowMonth == mMonth) {
                            dayRow.colorType = ColorType.YELLOW.value
                        } else {
                            // Today is yellow and does not flip the toggle. Other days alternate
                            // starting with gray. For example, day 1 is gray, day 2 black, day 3
                            // today yellow, day 4 gray.
                            dayRow.colorType = if (isGray) ColorType.BLACK.value else ColorType.GRAY.value
                            isGray = !isGray
                        }

                        dayRow.procDate = i
                        dataList.add(dayRow)
                        i++
                        continue
                    }
                    // 日期和团队标签
                    val dayRow = PlanStationVoMore()
                    if (i == nowDay && mYear == nowYear && nowMonth == mMonth) {
                        dayRow.colorType = ColorType.YELLOW.value
                    } else {
                        dayRow.colorType = if (isGray) ColorType.BLACK.value else ColorType.GRAY.value
                        isGray = !isGray
                    }

                    dataList.add(dayRow)
                    dayRow.procDate = i
                    val teamIdMap = LinkedHashMap<Int, PlanStationVoMore>()
                    // Each team list here is non-empty, because a team entry is created only when
                    // a plan has stations, so value[0] exists. That first station supplies the
                    // team's id, name and time.
                    for ((_, value) in dayMap!!) {
                        val item = value[0]
                        val teamRow = PlanStationVoMore()
                        teamRow.procTeam = item.procTeam
                        teamRow.procTeamName = item.procTeamName
                        teamRow.procDate = i
                        teamRow.procTime = item.procTime
                        teamRow.groupType = GroupType.TEAM.value
                        teamIdMap[teamRow.procTeam] = teamRow
                    }


                    // Team rows follow the team insertion order of the LinkedHashMap.
                    for ((_, value) in teamIdMap) {
                        dayRow.teamList.add(value)
                    }

                    //团队分组的点位
                    dayRow.teamStationMap = dayMap
                    i++
                }
            }
            return dataList
        }
    }

}
