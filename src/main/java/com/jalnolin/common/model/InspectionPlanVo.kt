/*
 * Carries a plan's creator, processor, team, company and dates, plus nested plans and a query
 * type.
 */
package com.jalnolin.common.model

class InspectionPlanVo {
    var planId: Int = (-1)
    var createUsername: String?=null
    var procUser:String?=null
    var procTeam: Int = (-1)
    var procUsername: String? = null
    var procTeamName:String = "测试"
    var company: Int = (-1)
    var createDate: Long = (-1)
    var createUser: Int = (-1)
    /**
     * Defaults to 0, unlike the -1 defaults of the other numeric fields.
     */
    var planDate: Long = 0
    var plans: List<PlanVoMore>? = null
    enum class QueryType constructor(var value: Int) {
        /**
         * MONTH maps to 0 and DAY to 1 through value.
         */
        MONTH(0), DAY(1)
    }


}
