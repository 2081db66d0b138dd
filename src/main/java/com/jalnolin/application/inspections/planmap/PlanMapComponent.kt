/*
 * Activity-scoped Dagger subcomponent that exposes the plan map presenter for injection.
 */
package com.jalnolin.application.inspections.planmap

import com.jalnolin.common.dagger.scopes.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent
interface PlanMapComponent {

     fun presenter(): PlanMapPresenterKt

}
