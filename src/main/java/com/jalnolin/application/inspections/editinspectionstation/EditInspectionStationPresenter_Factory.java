/*
 * Supplies the editor's presenter. Each get() builds a new one with the bus taken from the
 * provider at that moment, then runs the members injector over it before returning it.
 */
package com.jalnolin.application.inspections.editinspectionstation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Builds an EditInspectionStationPresenter with the bus from its provider.
 */
public final class EditInspectionStationPresenter_Factory implements Factory<EditInspectionStationPresenter> {
  private final MembersInjector<EditInspectionStationPresenter> membersInjector;
  private final Provider<RxBus> rxBusProvider;

  public EditInspectionStationPresenter_Factory(
      MembersInjector<EditInspectionStationPresenter> membersInjector, Provider<RxBus> rxBusProvider) {
    this.membersInjector = membersInjector;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public EditInspectionStationPresenter get() {
    // One bus lookup per presenter; the provider decides whether that is a shared instance.
    return MembersInjectors.injectMembers(membersInjector,
        new EditInspectionStationPresenter(rxBusProvider.get()));
  }

  public static Factory<EditInspectionStationPresenter> create(
      MembersInjector<EditInspectionStationPresenter> membersInjector, Provider<RxBus> rxBusProvider) {
    // Static entry point that pairs the injector and the bus provider in a new factory.
    return new EditInspectionStationPresenter_Factory(membersInjector, rxBusProvider);
  }
}
