package com.jalnolin.common.model

/**
 * id : 1
 * inspectDate : []
 * inspectNumber : 2
 * latitude : 0
 * logitude : 0
 * planDate : []
 */
data class InspectionResultVo(
    var id: Long,
    var inspectDate: List<Int>,
    var inspectNumber: Int,
    var latitude: Double,
    var logitude: Double,
    var name: String,
    var planDate: List<Long>
)
