/*
 * Bundles a list of station entries with a list of inspection statistic records.
 */
package com.jalnolin.common.model

data class InspectionStatisticEx(var stations: ArrayList<InspectionStationExVo>,
                               var statistics: List<InspectionStatisticVo>
                               )
