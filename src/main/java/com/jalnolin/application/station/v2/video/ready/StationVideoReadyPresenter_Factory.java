/*
 * Builds StationVideoReadyPresenter instances for Dagger. It stores a members injector and one
 * provider per dependency. Each get() call resolves the providers, constructs the presenter with
 * their values in the constructor's parameter order, then runs member injection on it. Nothing is
 * cached here, so each call yields a new presenter.
 */
package com.jalnolin.application.station.v2.video.ready;

import android.app.Application;

import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StationVideoReadyPresenter_Factory
        implements Factory<StationVideoReadyPresenter> {
    /**
     * Runs after construction inside get(), so members it injects are unavailable to the
     * presenter's constructor.
     */
    private final MembersInjector<StationVideoReadyPresenter>
            stationVideoReadyPresenterMembersInjector;
    /**
     * Provider order here differs from the constructor's argument order, so edits must be checked
     * against the constructor call in get() rather than this field list.
     */
    private final Provider<Long> stationIdProvider;
    private final Provider<VideoResponse> videoResponeseProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<UserCompanyManager> userCompanyManagerProvider;
    private final Provider<PermissionsController> permissionsControllerProvider;

    public StationVideoReadyPresenter_Factory(
            MembersInjector<StationVideoReadyPresenter> stationVideoReadyPresenterMembersInjector,
            Provider<Long> stationIdProvider,
            Provider<VideoResponse> videoResponeseProvider,
            Provider<Application> applicationProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<PermissionsController> permissionsControllerProvider) {
        // Java assert statements, checked only when assertions are enabled; when disabled, a null
        // provider is kept and fails with a NullPointerException the first time get() uses it.
        assert stationVideoReadyPresenterMembersInjector != null;
        this.stationVideoReadyPresenterMembersInjector = stationVideoReadyPresenterMembersInjector;
        assert stationIdProvider != null;
        this.stationIdProvider = stationIdProvider;
        assert videoResponeseProvider != null;
        this.videoResponeseProvider = videoResponeseProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
        assert permissionsControllerProvider != null;
        this.permissionsControllerProvider = permissionsControllerProvider;
    }

    @Override
    public StationVideoReadyPresenter get() {
        // Unscoped providers are called afresh on every get(); the new presenter then passes
        // through the members injector, which returns it as the result.
        return MembersInjectors.injectMembers(
                stationVideoReadyPresenterMembersInjector,
                new StationVideoReadyPresenter(
                        stationIdProvider.get(),
                        videoResponeseProvider.get(),
                        applicationProvider.get(),
                        userCompanyManagerProvider.get(),
                        permissionsControllerProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static entry point mirroring the constructor's parameters and order, returning the factory
     * through the Factory interface.
     */
    public static Factory<StationVideoReadyPresenter> create(
            MembersInjector<StationVideoReadyPresenter> stationVideoReadyPresenterMembersInjector,
            Provider<Long> stationIdProvider,
            Provider<VideoResponse> videoResponeseProvider,
            Provider<Application> applicationProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<PermissionsController> permissionsControllerProvider) {
        return new StationVideoReadyPresenter_Factory(
                stationVideoReadyPresenterMembersInjector,
                stationIdProvider,
                videoResponeseProvider,
                applicationProvider,
                userCompanyManagerProvider,
                permissionsControllerProvider);
    }
}
