/*
 * Fragment-scoped Dagger subcomponent that builds the path map list presenter from
 * PathMapListModule. It can also open a child station component.
 */
package com.jalnolin.application.inspections.pathmaplist;

import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationComponent;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationModule;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = {
                PathMapListModule.class
        }
)
public interface PathMapListComponent {
    PathMapListPresenter presenter();

    // The child subcomponent built with the given module can also use this component's bindings,
    // including the shared Container.
    PathStationComponent pathStationComponent(PathStationModule module);
}
