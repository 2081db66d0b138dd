/*
 * Builds VehicleSchedulingPresenter instances. Every get call asks the provider for a
 * VehicleRepository and calls the package-private constructor, which this class can reach because
 * it shares the package. It then runs the members injector on the result. Nothing is cached, so
 * each get returns a new presenter.
 */
package com.jalnolin.application.vehicle;

import com.jalnolin.common.data.vehicle.VehicleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehicleSchedulingPresenter_Factory implements Factory<VehicleSchedulingPresenter> {
  private final MembersInjector<VehicleSchedulingPresenter> vehicleSchedulingPresenterMembersInjector;
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public VehicleSchedulingPresenter_Factory(
      MembersInjector<VehicleSchedulingPresenter> vehicleSchedulingPresenterMembersInjector,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    assert vehicleSchedulingPresenterMembersInjector != null;
    this.vehicleSchedulingPresenterMembersInjector = vehicleSchedulingPresenterMembersInjector;
    assert vehicleRepositoryProvider != null;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public VehicleSchedulingPresenter get() {
    // The injector runs after construction, so it works on the finished object. The static create
    // method below only calls the constructor with the same arguments.
    return MembersInjectors.injectMembers(
        vehicleSchedulingPresenterMembersInjector,
        new VehicleSchedulingPresenter(vehicleRepositoryProvider.get()));
  }

  public static Factory<VehicleSchedulingPresenter> create(
      MembersInjector<VehicleSchedulingPresenter> vehicleSchedulingPresenterMembersInjector,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    return new VehicleSchedulingPresenter_Factory(
        vehicleSchedulingPresenterMembersInjector, vehicleRepositoryProvider);
  }
}
