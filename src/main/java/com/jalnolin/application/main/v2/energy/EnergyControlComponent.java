/*
 * Dagger subcomponent, scoped per fragment and built from EnergyControlModule, that hands out the
 * energy-control presenter and three child subcomponents.
 */
package com.jalnolin.application.main.v2.energy;

import com.jalnolin.application.main.v2.energy.demandmanage.DemandManageComponent;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyComponent;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalyseComponent;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = EnergyControlModule.class)
public interface EnergyControlComponent {
    EnergyControlPresenter presenter();
    /**
     * Child subcomponents obtained here can also inject the parent's per-fragment UseEnergyData
     * binding.
     */
    DemandManageComponent demandManageComponent();
    UseEnergyComponent useEnergyComponent();
    WasteAnalyseComponent wasteAnalyseComponent();
}
