/*
 * Creates a new VehicleRemoteDataSource for Dagger on every get(), asking the Retrofit and
 * UserCompanyManager providers for values each time.
 */
package com.jalnolin.common.data.vehicle.remote;

import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VehicleRemoteDataSource_Factory implements Factory<VehicleRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public VehicleRemoteDataSource_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later with a NullPointerException inside get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public VehicleRemoteDataSource get() {
    return new VehicleRemoteDataSource(
        retrofitProvider.get(), userCompanyManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<VehicleRemoteDataSource> create(
      Provider<Retrofit> retrofitProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new VehicleRemoteDataSource_Factory(retrofitProvider, userCompanyManagerProvider);
  }
}
