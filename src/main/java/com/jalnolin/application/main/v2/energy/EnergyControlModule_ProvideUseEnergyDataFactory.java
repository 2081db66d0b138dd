/*
 * Adapts EnergyControlModule to a Factory. Each get() delegates to the module's provider method
 * and rejects a null result with a NullPointerException.
 */
package com.jalnolin.application.main.v2.energy;

import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnergyControlModule_ProvideUseEnergyDataFactory implements Factory<UseEnergyData> {
  private final EnergyControlModule module;

  public EnergyControlModule_ProvideUseEnergyDataFactory(EnergyControlModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UseEnergyData get() {  
    // checkNotNull throws if provideUseEnergyData returns null. Because the module returns its own
    // field, repeated calls yield the same object.
    return Preconditions.checkNotNull(
        module.provideUseEnergyData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseEnergyData> create(EnergyControlModule module) {  
    return new EnergyControlModule_ProvideUseEnergyDataFactory(module);
  }
}
