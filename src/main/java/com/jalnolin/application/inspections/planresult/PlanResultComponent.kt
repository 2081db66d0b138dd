/*
 * Per-activity Dagger subcomponent, obtained from UserComponent, that provides the plan result
 * presenter.
 */
package com.jalnolin.application.inspections.planresult

import com.jalnolin.common.dagger.scopes.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent
interface PlanResultComponent {
    fun presenter(): PlanResultPresenterKt
}
