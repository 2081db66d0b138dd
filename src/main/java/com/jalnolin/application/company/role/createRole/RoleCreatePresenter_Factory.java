/*
 * Dagger Factory that builds a RoleCreatePresenter on each get() call. It pulls the repository,
 * company manager, app type and user id from their providers and calls the constructor. It then
 * passes the new presenter through the members injector before returning it. Nothing is cached
 * here, so every call yields a separate presenter unless an outer scope holds one.
 */
package com.jalnolin.application.company.role.createRole;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleCreatePresenter_Factory implements Factory<RoleCreatePresenter> {
    private final MembersInjector<RoleCreatePresenter> roleCreatePresenterMembersInjector;
    private final Provider<AuthRepository> mAuthRepositoryProvider;
    private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
    private final Provider<Integer> mAppTypeProvider;
    private final Provider<Long> mUserIdProvider;

    public RoleCreatePresenter_Factory(
            MembersInjector<RoleCreatePresenter> roleCreatePresenterMembersInjector,
            Provider<AuthRepository> mAuthRepositoryProvider,
            Provider<UserCompanyManager> mUserCompanyManagerProvider,
            Provider<Integer> mAppTypeProvider,
            Provider<Long> mUserIdProvider) {
        // These asserts run only when Java assertions are enabled; otherwise null providers are
        // stored as given.
        assert roleCreatePresenterMembersInjector != null;
        this.roleCreatePresenterMembersInjector = roleCreatePresenterMembersInjector;
        assert mAuthRepositoryProvider != null;
        this.mAuthRepositoryProvider = mAuthRepositoryProvider;
        assert mUserCompanyManagerProvider != null;
        this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
        assert mAppTypeProvider != null;
        this.mAppTypeProvider = mAppTypeProvider;
        assert mUserIdProvider != null;
        this.mUserIdProvider = mUserIdProvider;
    }

    @Override
    public RoleCreatePresenter get() {
        // Construction happens before member injection, so anything filled by
        // roleCreatePresenterMembersInjector is not yet set while the constructor runs.
        return MembersInjectors.injectMembers(
                roleCreatePresenterMembersInjector,
                new RoleCreatePresenter(
                        mAuthRepositoryProvider.get(),
                        mUserCompanyManagerProvider.get(),
                        mAppTypeProvider.get(),
                        mUserIdProvider.get()));
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<RoleCreatePresenter> create(
            MembersInjector<RoleCreatePresenter> roleCreatePresenterMembersInjector,
            Provider<AuthRepository> mAuthRepositoryProvider,
            Provider<UserCompanyManager> mUserCompanyManagerProvider,
            Provider<Integer> mAppTypeProvider,
            Provider<Long> mUserIdProvider) {
        return new RoleCreatePresenter_Factory(
                roleCreatePresenterMembersInjector,
                mAuthRepositoryProvider,
                mUserCompanyManagerProvider,
                mAppTypeProvider,
                mUserIdProvider);
    }
}
