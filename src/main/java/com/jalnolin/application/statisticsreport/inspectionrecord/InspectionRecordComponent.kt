/*
 * A per-fragment Dagger subcomponent, built from InspectionRecordModule, that hands out an
 * InspectionRecordPresenter.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import com.jalnolin.common.dagger.scopes.PerFragment

import dagger.Subcomponent

@PerFragment
@Subcomponent(modules = arrayOf(InspectionRecordModule::class))
interface InspectionRecordComponent {
    fun presenter(): InspectionRecordPresenter
}
