/*
 * Declares the fragment-scoped Dagger subcomponent built from MonitorControlModule. Within one
 * instance, @PerFragment bindings such as the presenter and the shared station list are reused.
 * The four child subcomponents it exposes can draw on those same bindings.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaComponent;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListComponent;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapComponent;
import com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListComponent;
import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.widget.CommToolbar;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = MonitorControlModule.class
)
public interface MonitorControlComponent {

    GroupStationListComponent groupStationListComponent();

    StationListComponent stationListComponent();

    GroupStationAreaComponent groupStationAreaComponent();

    MapComponent mapComponent();

    MonitorControlPresenter monitorControlPresenter();

    void inject(CommToolbar commToolbar);
}
