/*
 * Per-activity Dagger subcomponent that combines the graph, activity and station modules to supply
 * the graph presenter the fragment uses.
 */
package com.jalnolin.application.station.v2.graph;

import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {StationGraphModule.class, ActivityModule.class, StationModuleV2.class}
)
public interface StationGraphComponent {
    StationGraphPresenter presenter();
}
