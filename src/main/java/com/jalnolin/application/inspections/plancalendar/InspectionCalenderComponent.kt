/*
 * Dagger subcomponent in activity scope, built from InspectionCalendarModule; it provides the
 * calendar presenter and injects the activity and the fragment.
 */
package com.jalnolin.application.inspections.plancalendar

import com.jalnolin.common.dagger.scopes.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent(
        modules = arrayOf(InspectionCalendarModule::class)
)
interface InspectionCalenderComponent{
    fun inspectionCalenderPresenter(): InspectionCalenderPresenterKt
    fun inject(activity: InspectionCalenderActivity)
    fun inject(fragment: InspectionCalenderFragmentKt)
}
