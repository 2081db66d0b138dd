/*
 * Dagger subcomponent, scoped to one activity, that provides the plan-by-day presenter.
 */
package com.jalnolin.application.inspections.planbyday

import com.jalnolin.common.dagger.scopes.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent
interface InspectionPlanByDayComponent{
    fun inspectionPlanByDayPresenter():InspectionPlanByDayPresenter
}
