/*
 * Dagger subcomponent, scoped per sub-fragment, that hands out the group station list presenter.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import com.jalnolin.common.dagger.scopes.PerSubFragment;

import dagger.Subcomponent;

@PerSubFragment
@Subcomponent
public interface GroupStationListComponent {
    GroupStationListPresenter presenter();
}
