/*
 * Dagger subcomponent, scoped per fragment, that builds a PlanPresenter from PlanModule's
 * bindings.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {PlanModule.class})
public interface PlanComponent {

    PlanPresenter presenter();
}
