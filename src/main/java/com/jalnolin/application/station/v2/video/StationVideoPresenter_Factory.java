/*
 * Builds StationVideoPresenter instances for Dagger. It holds one provider per constructor
 * argument plus a members injector. Each get() call resolves the providers, passes their values to
 * the presenter's constructor in a fixed order, then runs member injection on the new object. The
 * factory keeps no reference to the presenter, so every get() returns a new one.
 */
package com.jalnolin.application.station.v2.video;

import android.app.Application;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationVideoPresenter_Factory implements Factory<StationVideoPresenter> {
  /**
   * Applies field and method injection after construction; it runs last in get(), so injected
   * members are not yet set while the presenter's constructor executes.
   */
  private final MembersInjector<StationVideoPresenter> stationVideoPresenterMembersInjector;
  /**
   * Supplies the first constructor argument; the order of these providers in get() must match
   * StationVideoPresenter's constructor parameter order exactly.
   */
  private final Provider<Long> stationIdProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<VideoResponse> mVideoResponseProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  private final Provider<PermissionsController> mPermissionsControllerProvider;
  private final Provider<Application> applicationProvider;

  public StationVideoPresenter_Factory(
      MembersInjector<StationVideoPresenter> stationVideoPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<VideoResponse> mVideoResponseProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<Application> applicationProvider) {
    // These are Java assert statements, so the null checks run only when assertions are enabled
    // (for example with -ea); otherwise a null provider is stored and surfaces as a
    // NullPointerException once get() dereferences it.
    assert stationVideoPresenterMembersInjector != null;
    this.stationVideoPresenterMembersInjector = stationVideoPresenterMembersInjector;
    assert stationIdProvider != null;
    this.stationIdProvider = stationIdProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert mVideoResponseProvider != null;
    this.mVideoResponseProvider = mVideoResponseProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StationVideoPresenter get() {
    // Calls each provider once per get(), so unscoped providers hand out fresh objects every time;
    // the constructed presenter passes through the members injector, which returns it.
    return MembersInjectors.injectMembers(
        stationVideoPresenterMembersInjector,
        new StationVideoPresenter(
            stationIdProvider.get(),
            stationsRepositoryProvider.get(),
            mVideoResponseProvider.get(),
            mUserCompanyManagerProvider.get(),
            mPermissionsControllerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor, returned
   * as the Factory interface type.
   */
  public static Factory<StationVideoPresenter> create(
      MembersInjector<StationVideoPresenter> stationVideoPresenterMembersInjector,
      Provider<Long> stationIdProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<VideoResponse> mVideoResponseProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<Application> applicationProvider) {
    return new StationVideoPresenter_Factory(
        stationVideoPresenterMembersInjector,
        stationIdProvider,
        stationsRepositoryProvider,
        mVideoResponseProvider,
        mUserCompanyManagerProvider,
        mPermissionsControllerProvider,
        applicationProvider);
  }
}
