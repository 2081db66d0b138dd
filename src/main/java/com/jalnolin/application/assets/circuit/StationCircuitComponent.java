/*
 * Dagger subcomponent that supplies the circuit presenter and injects the circuit fragment's
 * fields.
 */
package com.jalnolin.application.assets.circuit;

import dagger.Subcomponent;

@Subcomponent
public interface StationCircuitComponent {


  StationCircuitPresenter presenter();

  void inject(StationCircuitFragment f);
}
