/*
 * Per-fragment Dagger subcomponent that exposes the energy-usage presenter to its fragment.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent
public interface UseEnergyComponent {
    UseEnergyPresenter presenter();
}
