/*
 * Per-fragment Dagger subcomponent whose one job is to hand the demand-management fragment its
 * presenter.
 */
package com.jalnolin.application.main.v2.energy.demandmanage;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent
public interface DemandManageComponent {
    DemandManagePresenter presenter();
}
