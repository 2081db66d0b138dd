/*
 * Dagger factory that builds a new VehiclePickerPresenter on every get call. It takes the
 * application and the repository from its two providers, passes them to the constructor, and then
 * runs the members injector on the new object before returning it.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import android.app.Application;

import com.jalnolin.common.data.vehicle.VehicleRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehiclePickerPresenter_Factory implements Factory<VehiclePickerPresenter> {
  private final MembersInjector<VehiclePickerPresenter> vehiclePickerPresenterMembersInjector;

  private final Provider<Application> contextProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public VehiclePickerPresenter_Factory(
      MembersInjector<VehiclePickerPresenter> vehiclePickerPresenterMembersInjector,
      Provider<Application> contextProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside get.
    assert vehiclePickerPresenterMembersInjector != null;
    this.vehiclePickerPresenterMembersInjector = vehiclePickerPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vehicleRepositoryProvider != null;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public VehiclePickerPresenter get() {
    // Constructor injection happens first and members injection second, so any injected fields are
    // set only after the constructor has returned.
    return MembersInjectors.injectMembers(
        vehiclePickerPresenterMembersInjector,
        new VehiclePickerPresenter(contextProvider.get(), vehicleRepositoryProvider.get()));
  }

  /**
   * Static entry point taking the same three arguments as the constructor.
   */
  public static Factory<VehiclePickerPresenter> create(
      MembersInjector<VehiclePickerPresenter> vehiclePickerPresenterMembersInjector,
      Provider<Application> contextProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    return new VehiclePickerPresenter_Factory(
        vehiclePickerPresenterMembersInjector, contextProvider, vehicleRepositoryProvider);
  }
}
