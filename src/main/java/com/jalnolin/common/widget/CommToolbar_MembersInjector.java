/*
 * Dagger members injector for CommToolbar. It holds one Provider per injected field, and
 * injectMembers pulls a value from each and assigns it to the matching field of the given
 * instance. The static inject methods each set a single field from a provider, and create builds
 * the same injector as the constructor.
 */
package com.jalnolin.common.widget;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class CommToolbar_MembersInjector implements MembersInjector<CommToolbar> {
  private final Provider<MainRepository> mMainRepositoryProvider;

  private final Provider<Long> mUserIdProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<RxBus> mRxBusProvider;

  public CommToolbar_MembersInjector(
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<RxBus> mRxBusProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException in injectMembers.
    assert mMainRepositoryProvider != null;
    this.mMainRepositoryProvider = mMainRepositoryProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<CommToolbar> create(
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<StationsRepository> mStationsRepositoryProvider,
      Provider<RxBus> mRxBusProvider) {
    return new CommToolbar_MembersInjector(
        mMainRepositoryProvider,
        mUserIdProvider,
        mUserCompanyManagerProvider,
        mStationsRepositoryProvider,
        mRxBusProvider);
  }

  @Override
  public void injectMembers(CommToolbar instance) {
    // A null instance fails here before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks the provider afresh, so whether the value is shared or new depends on the
    // provider's binding scope.
    instance.mMainRepository = mMainRepositoryProvider.get();
    // The Long is unboxed into a primitive field, so a null from the provider would throw a
    // NullPointerException.
    instance.mUserId = mUserIdProvider.get();
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
    instance.mStationsRepository = mStationsRepositoryProvider.get();
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMMainRepository(
      CommToolbar instance, Provider<MainRepository> mMainRepositoryProvider) {
    instance.mMainRepository = mMainRepositoryProvider.get();
  }

  public static void injectMUserId(CommToolbar instance, Provider<Long> mUserIdProvider) {
    instance.mUserId = mUserIdProvider.get();
  }

  public static void injectMUserCompanyManager(
      CommToolbar instance, Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
  }

  public static void injectMStationsRepository(
      CommToolbar instance, Provider<StationsRepository> mStationsRepositoryProvider) {
    instance.mStationsRepository = mStationsRepositoryProvider.get();
  }

  public static void injectMRxBus(CommToolbar instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
