/*
 * Builds PlanMapPresenterKt instances for Dagger by holding one Provider per constructor
 * dependency and pulling a fresh value from each on every get call. The public constructor and the
 * static create method take the same four providers in the same order. get passes their values to
 * the presenter constructor in that order too, so the provider order must match the
 * PlanMapPresenterKt constructor parameters. No presenter is cached here, so any sharing of
 * dependencies comes from what the providers return.
 */
package com.jalnolin.application.inspections.planmap;

import android.app.Application;

import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanMapPresenterKt_Factory implements Factory<PlanMapPresenterKt> {
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  public PlanMapPresenterKt_Factory(
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<Application> mApplicationProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider is stored
    // and fails later, at get, with a NullPointerException.
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
  }

  @Override
  public PlanMapPresenterKt get() {
    // Each call builds a new presenter and calls get on all four providers, in the order the
    // arguments are listed.
    return new PlanMapPresenterKt(
        mUserCompanyManagerProvider.get(),
        mLocationRepositoryProvider.get(),
        mApplicationProvider.get(),
        mInspectionRepositoryProvider.get());
  }

  public static Factory<PlanMapPresenterKt> create(
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<Application> mApplicationProvider,
      Provider<InspectionRepository> mInspectionRepositoryProvider) {
    return new PlanMapPresenterKt_Factory(
        mUserCompanyManagerProvider,
        mLocationRepositoryProvider,
        mApplicationProvider,
        mInspectionRepositoryProvider);
  }
}
