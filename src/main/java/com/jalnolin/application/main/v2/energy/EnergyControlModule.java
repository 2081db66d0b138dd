/*
 * Supplies the fragment-scoped UseEnergyData: the instance is created along with the module, so
 * every request made through one module instance gets the same object.
 */
package com.jalnolin.application.main.v2.energy;

import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyData;
import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class EnergyControlModule {

    UseEnergyData mUseEnergyData = new UseEnergyData();

    @PerFragment
    @Provides
    UseEnergyData provideUseEnergyData() {
        return mUseEnergyData;
    }
}
