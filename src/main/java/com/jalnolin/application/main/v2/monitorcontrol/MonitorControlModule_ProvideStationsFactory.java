/*
 * Adapts MonitorControlModule.provideStations to the Factory interface, so each get() asks the
 * module for its list and throws NullPointerException with a fixed message if the module returns
 * null.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import com.jalnolin.common.model.Station;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MonitorControlModule_ProvideStationsFactory implements Factory<List<Station>> {
  private final MonitorControlModule module;

  public MonitorControlModule_ProvideStationsFactory(MonitorControlModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Station> get() {
    return Preconditions.checkNotNull(
        module.provideStations(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Station>> create(MonitorControlModule module) {
    return new MonitorControlModule_ProvideStationsFactory(module);
  }
}
