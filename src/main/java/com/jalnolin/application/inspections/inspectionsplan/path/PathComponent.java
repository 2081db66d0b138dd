package com.jalnolin.application.inspections.inspectionsplan.path;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

/**
 * Yields the route list presenter with the per-fragment PathBean.
 */
@PerFragment
@Subcomponent(modules = {PathModule.class})
public interface PathComponent {
    // Inside one component, the presenter gets the module's single scoped PathBean.
    PathPresenter presenter();
}
