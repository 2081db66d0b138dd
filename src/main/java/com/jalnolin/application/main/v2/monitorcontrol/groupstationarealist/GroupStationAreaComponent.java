/*
 * A Dagger subcomponent under the PerSubFragment scope whose one job is handing out a
 * GroupStationAreaPresenter.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist;

import com.jalnolin.common.dagger.scopes.PerSubFragment;

import dagger.Subcomponent;

@PerSubFragment
@Subcomponent
public interface GroupStationAreaComponent {
    GroupStationAreaPresenter presenter();
}
