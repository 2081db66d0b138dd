/*
 * Injects a RoleEditActivity through BaseUserActivity_MembersInjector with the UserManager
 * provider, so everything it fills comes through that helper.
 */
package com.jalnolin.application.company.roleEdit;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoleEditActivity_MembersInjector
        implements MembersInjector<RoleEditActivity> {
    private final Provider<UserManager> userManagerProvider;

    public RoleEditActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
        // Runs only when Java assertions are enabled; without them a null provider is stored as
        // given.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    public static MembersInjector<RoleEditActivity> create(
            Provider<UserManager> userManagerProvider) {
        return new RoleEditActivity_MembersInjector(userManagerProvider);
    }

    @Override
    public void injectMembers(RoleEditActivity instance) {
        // A null activity is rejected with NullPointerException before any injection is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    }
}
