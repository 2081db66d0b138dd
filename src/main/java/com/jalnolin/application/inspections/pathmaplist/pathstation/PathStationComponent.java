package com.jalnolin.application.inspections.pathmaplist.pathstation;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

/**
 * Scoped per fragment; the presenter is built through the parent fragment's component with a fresh
 * module each time.
 */
@PerFragment
@Subcomponent(modules = PathStationModule.class)
public interface PathStationComponent {
    PathStationPresenter presenter();
}
