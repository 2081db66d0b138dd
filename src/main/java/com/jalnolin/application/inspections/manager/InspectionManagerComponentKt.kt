/*
 * Dagger subcomponent scoped per activity that declares no members.
 */
package com.jalnolin.application.inspections.manager

import com.jalnolin.common.dagger.scopes.PerActivity

import dagger.Subcomponent

@PerActivity
@Subcomponent
interface InspectionManagerComponentKt
