package com.jalnolin.application.inspections.pathmaplist.pathstation;

import com.jalnolin.common.dagger.scopes.PerSubFragment;

import dagger.Subcomponent;

/**
 * Scoped per nested fragment, under the path map list's fragment component; the presenter is built
 * through the parent fragment's component with a fresh module each time.
 */
@PerSubFragment
@Subcomponent(modules = PathStationModule.class)
public interface PathStationComponent {
    PathStationPresenter presenter();
}
