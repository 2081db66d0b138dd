package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import com.jalnolin.common.dagger.scopes.PerSubFragment;

import dagger.Subcomponent;

/**
 * Dagger subcomponent, scoped per sub-fragment, that hands out the station list presenter.
 */
@PerSubFragment
@Subcomponent
public interface StationListComponent {

    StationListPresenter presenter();
}
