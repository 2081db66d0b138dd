/*
 * Sets the five injected fields of a TrackService from providers. injectMembers rejects a null
 * instance, then takes one value from each provider and writes it into the matching
 * package-private field. The order has no effect because no field depends on another. The static
 * inject methods each set a single field from a given provider without the null check, and create
 * is the static form of the constructor.
 */
package com.jalnolin.application.tourchekin.v2;

import android.app.Application;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackService_MembersInjector implements MembersInjector<TrackService> {
  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Long> mUserIdProvider;

  public TrackService_MembersInjector(
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<Application> contextProvider,
      Provider<Long> mUserIdProvider) {
    // Each assert rejects a null provider only when JVM assertions are enabled.
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert mTourCheckInRepositoryProvider != null;
    this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
  }

  public static MembersInjector<TrackService> create(
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<Application> contextProvider,
      Provider<Long> mUserIdProvider) {
    return new TrackService_MembersInjector(
        mLocationRepositoryProvider,
        mTourCheckInRepositoryProvider,
        mUserCompanyManagerProvider,
        contextProvider,
        mUserIdProvider);
  }

  @Override
  public void injectMembers(TrackService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two TrackService objects receive the same
    // repository or manager depends on the scope of those providers.
    instance.mLocationRepository = mLocationRepositoryProvider.get();
    instance.mTourCheckInRepository = mTourCheckInRepositoryProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
    instance.context = contextProvider.get();
    // mUserIdProvider yields a boxed Long that is unboxed into the long field, so a provider
    // returning null throws a NullPointerException here.
    instance.mUserId = mUserIdProvider.get();
  }

  /**
   * No null check on instance, so a null instance fails with a NullPointerException at the field
   * write; the same holds for every static inject method below.
   */
  public static void injectMLocationRepository(
      TrackService instance, Provider<LocationRepository> mLocationRepositoryProvider) {
    instance.mLocationRepository = mLocationRepositoryProvider.get();
  }

  public static void injectMTourCheckInRepository(
      TrackService instance, Provider<TourCheckInRepository> mTourCheckInRepositoryProvider) {
    instance.mTourCheckInRepository = mTourCheckInRepositoryProvider.get();
  }

  public static void injectMUserCompanyManager(
      TrackService instance, Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }

  public static void injectContext(TrackService instance, Provider<Application> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Same unboxing rule as injectMembers: a null Long from the provider throws a
   * NullPointerException.
   */
  public static void injectMUserId(TrackService instance, Provider<Long> mUserIdProvider) {
    instance.mUserId = mUserIdProvider.get();
  }
}
